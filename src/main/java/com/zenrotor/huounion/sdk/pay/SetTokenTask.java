/*
 * Passes the given token to the SDK singleton's setToken when run, and leaves the bridge's context
 * open.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * 设置token
 */
final class SetTokenTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String token;

    SetTokenTask(RKCommonJsForLlq bridge, String token) {
        this.bridge = bridge;
        this.token = token;
    }

    @Override
    public final void run() {
        HuoUnionSDK.getInstance().setToken(token);
    }
}
