package com.vellalio.sdk.bean.pay;

public class PayVoucherItem {
    public String name;
    /**
     * money is an int here, while the voucher beans carry money as text.
     */
    public int money;
    /** Least order amount the voucher may be used on; 0 means no threshold. */
    public int minMoney;
    public String gameName;
    public String endTime;
}
