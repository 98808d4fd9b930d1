package com.sy.sdk.utils;

import android.util.Log;

public class MLog {
    private static final String TAG = "vellalio";

    /** Logs at the given android.util.Log priority. */
    public static void msg(int priority, String msg) {
        // priority is one of Log.VERBOSE to Log.ASSERT; every message goes under the one tag.
        Log.println(priority, TAG, msg);
    }
}
