package com.vellalio.sdk.bean.my;

import com.google.gson.annotations.SerializedName;

/** A question of the customer-service FAQ and its answer (HTML). */
public class IssueItem {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("answer")
    public String answer;
}
