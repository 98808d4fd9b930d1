/*
 * Finishes the bridge's context, logs the failure message, then reports a login failure with code
 * -1 and that message to the game callback.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * 登录失败
 */
final class LoginFailTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String message;

    LoginFailTask(RKCommonJsForLlq bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public final void run() {
        bridge.context.finish();
        LogUtils.e("loginFail msg", message);
        HuoUnionSDK.getInstance().getGameCallback().onLoginFail(-1, message);
    }
}
