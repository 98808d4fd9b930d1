package com.vellalio.sdk.entity;

import com.google.gson.annotations.SerializedName;

/** One customer-service contact: a QQ number to copy, or a notice link to open when notice is set. */
public class CustomerService {

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("time")
    public String time;

    @SerializedName("qq")
    public String qq;

    @SerializedName("notice")
    public String notice;
}
