package com.vellalio.sdk.bean.pay;

/**
 * Same fields as PayTypeBean but a separate type.
 */
public class PayTypeEntity {
    public String payType;
    public String payName;
}
