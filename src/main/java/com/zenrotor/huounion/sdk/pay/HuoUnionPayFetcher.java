package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * 把渠道的支付结果转交给游戏
 */
public final class HuoUnionPayFetcher {

    public static void onChannelPayResult(int code, String msg) {
        // Every non-success reaches onPayFail with the channel's own code.
        HuoUnionSDK.getInstance().getGameCallback().onPayFail(code, msg);
    }

    public static void onChannelPaySuccess(String orderId) {
        // The order id is only logged; onPaySuccess passes nothing to the game.
        LogUtils.i("pay success orderId=" + orderId);
        HuoUnionSDK.getInstance().getGameCallback().onPaySuccess();
    }
}
