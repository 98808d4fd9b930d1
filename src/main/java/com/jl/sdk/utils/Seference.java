package com.jl.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preferences by group. The saved accounts are the group "users": the account name as key,
 * "password:uid" as value.
 */
public class Seference {
    protected final Context context;

    public Seference(Context context) {
        // Keeps the application context, so holding a Seference keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    public void savePreferenceData(String group, String key, String value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getPreferenceData(String group, String key) {
        // A missing key reads as "", the same as a stored empty value.
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getString(key, "");
    }

    public List<HashMap<String, String>> getContentList() {
        List<HashMap<String, String>> users = new ArrayList<HashMap<String, String>>();
        SharedPreferences prefs = context.getSharedPreferences("users", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Splits at the first ':' only: "pw:12:3" gives password "pw" and uid "12:3". A
            // password holding ':' splits wrongly.
            String[] value = String.valueOf(e.getValue()).split(":", 2);
            HashMap<String, String> user = new HashMap<String, String>();
            user.put("account", e.getKey());
            user.put("password", value[0]);
            // A value without ':' gives uid "". The order of the list follows getAll(), not the
            // order of saving.
            user.put("uid", value.length > 1 ? value[1] : "");
            users.add(user);
        }
        return users;
    }
}
