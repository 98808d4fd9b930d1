package com.vellalio.sdk.util;

import android.util.Log;

public class MgLog {
    private static final String TAG = "vellalio";

    public static void msg(String msg) {
        // Info level under one fixed tag, so filter logcat by that tag.
        Log.i(TAG, msg);
    }
}
