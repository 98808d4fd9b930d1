package com.vellalio.sdk.bean.gift;

import com.google.gson.annotations.SerializedName;

/** A gift of the gift centre, with this user's claim status ("2" claimed) and the share left (percent). */
public class GiftItem {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("description")
    public String description;

    @SerializedName("consume_str")
    public String consumeStr;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("percent")
    public String percent;

    @SerializedName("eligibility")
    public int eligibility;

    @SerializedName("status")
    public String status;

    @SerializedName("icon_url")
    public String iconUrl;
}
