package com.vellalio.sdk.bean.voucher;

import com.google.gson.annotations.SerializedName;

/** A voucher this user holds. */
public class MyVoucherItem {
    @SerializedName("name")
    public String name;

    @SerializedName("money")
    public String money;

    @SerializedName("min_money")
    public int minMoney;

    @SerializedName("code")
    public String code;

    @SerializedName("game_name")
    public String gameName;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("use_time")
    public String useTime;

    @SerializedName("content")
    public String content;
}
