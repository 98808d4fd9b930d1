package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

/**
 * 交给渠道支付的计费点与订单
 */
public class PayInfoWrapper {
    /**
     * Both are set by Order.toWrapper before the wrapper reaches IPay.pay.
     */
    public PayInfo payInfo;
    public OrderInfo orderInfo;
}
