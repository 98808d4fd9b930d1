package com.jl.sdk.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The game's app id and key, and the session, account and addresses that init and login hand out. */
public class AppConfig {
    public static int appId;
    public static String appKey;
    public static String Sessid;
    public static String Token;
    /**
     * Created once and shared by every caller, with no locking.
     */
    public static Map<String, String> initMap = new HashMap<String, String>();
    public static String gametoken;
    public static String time;
    public static String uid;
    public static String USERURL;
    public static String ORDERURL;
    public static String userName;
    public static boolean show;

    /**
     * Returns 0 when the resource is absent; setContentView(0) then throws, and findViewById gives
     * null.
     */
    public static int resourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
