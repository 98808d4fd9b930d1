package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 下单结果: 订单号及附加信息(json: ext 游戏方订单号, game_price 游戏金额)
 */
public class OrderInfo {
    private final String orderId;
    private final String ext;

    /**
     * Stored as given; ext is the JSON text built by Order.toWrapper.
     */
    public OrderInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
