/*
 * Payment entry for the union layer. It checks that a current activity exists and reports -1
 * otherwise. If one exists, it hands the order to ChannelSDK.showPay, which reports the
 * asynchronous result. An exception thrown while building or launching the payment is reported as
 * -1 here.
 */
package com.zenrotor.huounion.youxiang;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

/**
 * 支付接口的实现类
 */
public class PayImpl implements IPay {

    public PayImpl(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String paymentMethod) {
        // Every payment method is reported as supported.
        return true;
    }

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, UserToken uToken) {

        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }

        try {
            ChannelSDK.getInstance().showPay(payInfoWrapper, uToken);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
        }


    }
}
