package com.vellalio.sdk.bean.account;

import com.google.gson.annotations.SerializedName;
import com.vellalio.sdk.entity.CustomerService;

import java.util.List;

/** The signed-in account as the service's login returns it. */
public class UserInfo {

    @SerializedName("username")
    public String username;

    @SerializedName("token")
    public String token;

    @SerializedName("customer_service")
    public List<CustomerService> customerService;
}
