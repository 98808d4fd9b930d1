package com.vellalio.sdk.bean;

import com.google.gson.annotations.SerializedName;

/** The service's answer: code SUCCESS with data, or another code with msg telling why. */
public class BaseResponse<T> {
    /**
     * A code in the response body, compared with code, not the HTTP status.
     */
    public static final int SUCCESS = 200;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;
}
