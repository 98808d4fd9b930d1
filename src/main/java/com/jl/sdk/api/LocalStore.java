package com.jl.sdk.api;

import android.content.Context;

public class LocalStore {
    private final Context context;

    public LocalStore(Context context) {
        this.context = context;
    }

    public void put(String group, String key, String value) {
        // apply() writes to disk in the background; a read right after still sees the new value.
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
