/*
 * Finishes the bridge's context first, then calls the user fetcher's logout-finished hook with the
 * value 1.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;

/**
 * 关闭页面并通知注销完成
 */
final class LogoutFinishTask implements Runnable {
    final RKCommonJsForLlq bridge;

    LogoutFinishTask(RKCommonJsForLlq bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        bridge.context.finish();
        HuoUnionUserFetcher.onLogoutFinished(1);
    }
}
