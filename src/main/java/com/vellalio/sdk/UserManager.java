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

    /**
     * Starts as an empty UserInfo, so the getters never read from null before login.
     */
    private UserInfo userInfo = new UserInfo();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Context context, UserInfo userInfo) {
        // Memory is set first, and apply writes the name and token to disk in the background.
        this.userInfo = userInfo;
        prefs(context).edit().putString("username", userInfo.username).putString("token", userInfo.token).apply();
    }

    /**
     * The signed-in account's name. When no one has signed in during this run, the name last kept on
     * the device, as getToken gives that account's token: both are remembered, or neither.
     */
    public String getUsername(Context context) {
        // Whether a name is in memory decides where both the name and the token are read from.
        return TextUtils.isEmpty(userInfo.username) ? prefs(context).getString("username", "") : userInfo.username;
    }

    /** The pages' form; the name is remembered alike whatever they pass, so it always goes with the token. */
    public String getUsername(Context context, boolean remembered) {
        // remembered is not used.
        return getUsername(context);
    }

    public String getToken(Context context) {
        // Checks the name, not the token, so the token comes from the same place as the name. When
        // the name is set, the in-memory token is given even if it is null.
        return TextUtils.isEmpty(userInfo.username) ? prefs(context).getString("token", "") : userInfo.token;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vellalio_user", Context.MODE_PRIVATE);
    }
}
