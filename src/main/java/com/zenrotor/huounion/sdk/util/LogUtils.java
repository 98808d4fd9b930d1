package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "HuoUnion";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // tag becomes part of the message; the logcat tag stays HuoUnion.
        Log.e(TAG, tag + ": " + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
