package com.vellalio.sdk.bean.voucher;

import com.google.gson.annotations.SerializedName;

/** A voucher of the voucher centre; receive 1 claimable, 2 claimed; percentage left 0-100. */
public class VoucherItem {
    @SerializedName("id")
    public int id;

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

    @SerializedName("type_id")
    public int typeId;

    @SerializedName("day")
    public int day;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("percentage")
    public int percentage;

    @SerializedName("content")
    public String content;

    @SerializedName("receive")
    public int receive;
}
