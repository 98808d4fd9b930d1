package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * 渠道支付接口
 */
public interface IPay {
    boolean isSupportMethod(String paymentMethod);

    /**
     * uToken is the current token from HuoUnionSDK, with null ids before login.
     */
    void pay(PayInfoWrapper payInfoWrapper, UserToken uToken);
}
