package com.vellalio.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a list: its rows and the number of the last page. */
public class PageBean<T> {

    @SerializedName("last_page")
    public int lastPage;

    @SerializedName("data")
    public List<T> data;
}
