package com.zenrotor.huounion.sdk.pay;

/**
 * 支付页面的结果监听
 */
public interface IPayListener {
    /**
     * chargeMoney is the amount given to RKCommonJsForLlq.
     */
    void payFail(String orderId, float chargeMoney, boolean queryOrder, String msg);
}
