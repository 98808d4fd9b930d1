package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.json.JSONException;

/**
 * 游戏支付入口: 把订单交给渠道支付
 */
public final class HuoUnionPay {
    private static final HuoUnionPay INSTANCE = new HuoUnionPay();

    public static HuoUnionPay getInstance() {
        return INSTANCE;
    }

    public void pay(Order order) {
        try {
            // Requires init to have created the pay implementation; before login the token's
            // fields are null.
            HuoUnionSDK.getInstance().getPay().pay(order.toWrapper(), HuoUnionSDK.getInstance().getSdkToken());
        } catch (JSONException e) {
            // A JSON failure is reported like a channel failure, and the channel is not called.
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
        }
    }
}
