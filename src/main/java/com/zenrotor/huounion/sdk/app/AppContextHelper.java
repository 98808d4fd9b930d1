package com.zenrotor.huounion.sdk.app;

import android.content.Context;

/**
 * 保存应用的 Application context
 */
public final class AppContextHelper {
    private static Context context;

    public static void setContext(Context context) {
        // Keeps the application context so no Activity is held past its life.
        AppContextHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
