/*
 * Reports an unpaid or unknown payment for the order, with the bridge's charge amount, to the
 * bridge's pay listener; does nothing without one.
 */
package com.zenrotor.huounion.sdk.pay;

/**
 * 支付失败回调
 */
final class PayFailTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String orderId;

    PayFailTask(RKCommonJsForLlq bridge, String orderId) {
        this.bridge = bridge;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        if (bridge.iPayListener != null) {
            bridge.iPayListener.payFail(orderId, bridge.chargeMoney, true, "未支付或支付结果未知");
        }
    }
}
