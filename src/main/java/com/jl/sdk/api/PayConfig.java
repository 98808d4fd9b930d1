package com.jl.sdk.api;

import android.content.Context;

/**
 * The session that server init hands out (sent with each request) and the external pay address
 * of the current order.
 */
public class PayConfig {
    /**
     * Shared statics with no locking; any thread may read what another has just written.
     */
    public static String sessionId;
    public static String token;
    public static String payUrl;

    /**
     * An unknown name gives id 0, and getString then throws.
     */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
