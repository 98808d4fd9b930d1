/*
 * Wraps `android.util.Log` so messages are written under the fixed tag only when
 * `BuildConfig.DEBUG` is true. The two-argument `e` lets the caller pick the tag. `i` differs from
 * the others: it always writes a fixed marker line, even in release builds, and adds the real
 * message only in debug.
 */
package com.ch.sys.sdk.utils;

import android.util.Log;

import com.ch.sys.sdk.BuildConfig;

public class Logger {
    private static final String TAG = "HNMG";

    private static final int TAG_LOG = 0xFFFC;

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }


    public static void i(String msg) {
        Log.i(TAG, " mg:");
        if (BuildConfig.DEBUG) {
            Log.i(TAG, "---------->" + msg);
        }
    }
}
