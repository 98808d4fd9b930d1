/*
 * Parses the JSON payload into a User and passes its cp_mem_id and the user to the fetcher's
 * verify-success hook.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.User;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;

/**
 * 客户端认证成功
 */
final class UserVerifyTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String json;

    UserVerifyTask(RKCommonJsForLlq bridge, String json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            Gson gson = new Gson();
            User user = gson.fromJson(json, User.class);
            HuoUnionUserFetcher.onUserVerifySuccess(user.cp_mem_id, user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits after the try block, so the context is finished even when parsing or the hook
        // throws, including on a null parse result.
        bridge.context.finish();
    }
}
