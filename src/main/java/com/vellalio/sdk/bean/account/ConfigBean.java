/*
 * Gson-mapped login configuration in which the qq_type and wx_type flags turn the matching login
 * on only when they equal 1.
 */
package com.vellalio.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

public class ConfigBean {

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("qq_apppid")
    public String qq_apppid;

    @SerializedName("qq_secret")
    public String qq_secret;

    @SerializedName("qq_type")
    public int qq_type;

    @SerializedName("wx_type")
    private int wx_type;

    @SerializedName("wx_apppid")
    public String wx_apppid;

    @SerializedName("wx_secret")
    public String wx_secret;

    /**
     * Any other value turns the login off, including the default 0 that applies when the field is
     * missing from the JSON.
     */
    public boolean isOpenQqLogin() {
        return qq_type == 1;
    }

    public boolean isOpenWxLogin() {
        return wx_type == 1;
    }
}
