/*
 * Runnable that logs a debug line and then finishes the context of the bridge it was built with.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.util.LogUtils;

final class CloseWebTask implements Runnable {
    final RKCommonJsForLlq bridge;

    CloseWebTask(RKCommonJsForLlq bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        LogUtils.d("closeWeb");
        bridge.context.finish();
    }
}
