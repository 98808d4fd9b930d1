package com.vellalio.sdk.bean.pay;

/**
 * Same fields as PayTypeEntity but a separate type, so converting means copying field by field.
 */
public class PayTypeBean {
    public String payType;
    public String payName;
}
