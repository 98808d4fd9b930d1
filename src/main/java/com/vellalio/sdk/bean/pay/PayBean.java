package com.vellalio.sdk.bean.pay;

/**
 * The billing service's answer to an order: its id, whether it is already paid (payStatus 1), and
 * the link of the pay type that was chosen.
 */
public class PayBean {
    /**
     * No SerializedName here, so JSON names must match the field names exactly.
     */
    public String orderId;
    public int payStatus;
    public PayParam alipayParam;
    public PayParam mxwxxcx;
    public PayParam wxpayh5;
    public PayParam xdh5Param;
    public PayParam wxsmParam;
    public PayParam kdsmParam;
    public PayParam xjZFParam;
    public PayParam smParam;
    public PayParam ybwxxcxParam;
    public PayParam ybzfbh5Param;
    public PayParam ybzfbsmParam;
    public PayParam xzzfsmfParam;

    /**
     * Null for each pay type the service did not send.
     */
    public static class PayParam {
        public String mwebUrl;
        public String referer;
    }
}
