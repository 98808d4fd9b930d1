package com.jl.sdk.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import com.jl.sdk.utils.Utils;

public class SignUtil {

    /**
     * MD5 (lowercase hex) of "k1=v1&k2=v2&...&key=signKey" over the map's entries in key order;
     * a null value counts as "".
     */
    public static String sign(Map<String, String> params, String signKey) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts by key, so the text does not depend on the caller's map order. A null
        // key throws here.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            // Every pair ends in '&': {b=2, a=1} with key k gives "a=1&b=2&key=k".
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        text.append("key=").append(signKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // The & 0xff keeps bytes above 127 from printing negative; %02x pads, so the
                // result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Reached only if MD5 or UTF-8 is missing; the sign is then "".
            return "";
        }
    }

    /** The game's package and version, e.g. "com.game/1.0". */
    public static String getUserAgent(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A null versionName gives "com.game/null".
        return context.getPackageName() + "/" + info.versionName;
    }

    /** The channel tag the installed game carries (the version argument of the other requests). */
    public static String getDeviceTag(Context context) {
        return Utils.getAgent(context);
    }
}
