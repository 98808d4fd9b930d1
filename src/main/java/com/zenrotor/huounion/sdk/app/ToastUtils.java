package com.zenrotor.huounion.sdk.app;

import android.widget.Toast;

public final class ToastUtils {
    public static void show(String msg) {
        // Needs AppContextHelper set first and a thread with a Looper, normally the main thread.
        Toast.makeText(AppContextHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
