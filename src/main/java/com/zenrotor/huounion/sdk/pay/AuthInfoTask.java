/*
 * Applies a real-name authentication result that arrives as JSON. It parses the payload, stores it
 * on the SDK token, reports login success to the game and finishes the bridge's context. Empty
 * input, input Gson parses to null, or input that throws all take the fallback path. That path
 * shows a "认证失败" toast but still reports login success and finishes, so the game carries on either
 * way.
 */
package com.zenrotor.huounion.sdk.pay;

import android.text.TextUtils;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.User;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;

/**
 * 认证结果回调
 */
final class AuthInfoTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String json;

    AuthInfoTask(RKCommonJsForLlq bridge, String json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                User.InnerAuthInfo innerAuthInfo = gson.fromJson(json, User.InnerAuthInfo.class);
                if (innerAuthInfo != null) {
                    // Only is_auth equal to 2 counts as authenticated; a value of 1 or 0, for
                    // example, yields false.
                    HuoUnionSDK.getInstance().getSdkToken().authInfo = new UserToken.AuthInfo(
                            innerAuthInfo.is_auth == 2, innerAuthInfo.birthday, innerAuthInfo.real_name, innerAuthInfo.id_card);
                    HuoUnionUserFetcher.notifyGameLoginSuccess();
                    bridge.context.finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ToastUtils.show("认证失败");
        HuoUnionUserFetcher.notifyGameLoginSuccess();
        bridge.context.finish();
    }
}
