package com.vellalio.sdk.bean.water;

import com.google.gson.annotations.SerializedName;

/** A row of the order list; status 0 unpaid, 1 paid, 2 cancelled. */
public class OrderItem {
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("money")
    public String money;

    @SerializedName("status")
    public String status;

    @SerializedName("create_time")
    public String createTime;
}
