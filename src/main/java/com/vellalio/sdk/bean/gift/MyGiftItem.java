package com.vellalio.sdk.bean.gift;

import com.google.gson.annotations.SerializedName;

/** A gift this user claimed, with its code. */
public class MyGiftItem {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("description")
    public String description;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("code")
    public String code;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("icon_url")
    public String iconUrl;
}
