package com.vellalio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellalio.sdk.bean.account.UserInfo;

/**
 * The signed-in account, which the login hands in through setUserInfo. Its name and token are also
 * kept on the device, so they outlive the process.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserInfo userInfo = new UserInfo();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Context context, UserInfo userInfo) {
        this.userInfo = userInfo;
        prefs(context).edit().putString("username", userInfo.username).putString("token", userInfo.token).apply();
    }

    public String getUsername(Context context) {
        return getUsername(context, true);
    }

    /**
     * The signed-in account's name. When no one has signed in during this run, remembered gives the
     * name last kept on the device, otherwise "".
     */
    public String getUsername(Context context, boolean remembered) {
        if (!TextUtils.isEmpty(userInfo.username)) {
            return userInfo.username;
        }
        return remembered ? prefs(context).getString("username", "") : "";
    }

    public String getToken(Context context) {
        if (!TextUtils.isEmpty(userInfo.token)) {
            return userInfo.token;
        }
        return prefs(context).getString("token", "");
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vellalio_user", Context.MODE_PRIVATE);
    }
}
