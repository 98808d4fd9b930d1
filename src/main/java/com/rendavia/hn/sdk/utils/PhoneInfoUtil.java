package com.rendavia.hn.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device ids for the reports, and key=value config files from the assets.
 */
public class PhoneInfoUtil {

    /** The asset through the class loader (an APK's assets/ folder); null when missing. */
    public Map<String, String> getFromAsset(String fileName) {
        try {
            // getResourceAsStream gives null for a missing asset; read then throws on the null
            // stream, and the catch below turns that into the null result.
            return read(getClass().getClassLoader().getResourceAsStream("assets/" + fileName));
        } catch (Exception e) {
            LogUtils.getInstance().e("asset " + fileName + ": " + e.getMessage());
            return null;
        }
    }

    /** The asset through the context's AssetManager; null when missing. */
    public Map<String, String> getFromAsset(Context context, String fileName) {
        try {
            return read(context.getAssets().open(fileName));
        } catch (Exception e) {
            LogUtils.getInstance().e("asset " + fileName + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Splits each line at its first '=', trimming both sides, so a value may itself hold '='.
     * Lines with no '=', a leading '=' or a leading '#' are skipped, and a repeated key keeps its
     * last value. Example: " a = b=c " gives "a" -> "b=c".
     */
    private static Map<String, String> read(InputStream in) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.trim().startsWith("#")) {
                    map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            // Closing the reader also closes the asset stream, even when reading a line fails.
            reader.close();
        }
        return map;
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // Null becomes an empty string, so callers never see null.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // without READ_PHONE_STATE (or from Android 10 on) the id is not given out
            return "";
        }
    }

    public static String getMAC(Context context) {
        try {
            // Only wlan0 is read. With no such interface or no hardware address the result is
            // empty.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lowercase hex digits joined by colons. For example, bytes
                // 0x0A and 0xFF give "0a:ff".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIPAddress(Context context) {
        try {
            // Gives the first non-loopback IPv4 address in interface order and skips IPv6. Empty
            // when there is none or on any error.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.getInstance().e(e.getMessage());
        }
        return "";
    }

    public static String getPhoneGameVersion(Context context) {
        try {
            // Only exceptions map to empty; a null versionName is passed on as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
