package com.zenrotor.huounion.sdk.pay;

/**
 * 计费点信息
 */
public class PayInfo {
    private final String productId;
    private final String productName;
    private final String productDesc;

    /**
     * Values come from Order and are null for any field the game did not set.
     */
    public PayInfo(String productId, String productName, String productDesc) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
