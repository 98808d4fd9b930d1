/*
 * Collects a device snapshot (telephony identifiers, OS version, model, screen size, user agent,
 * Wi-Fi IP) into public string fields that callers read through getters. The constructor runs
 * collectDeviceInfo once. Any source that throws or is unavailable leaves its field at its initial
 * value, which is "" or null.
 */
package com.jl.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo {
    /**
     * Nothing in this class assigns udid, so getUdid returns null unless a caller sets the public
     * field.
     */
    public String udid = null;
    public String phoneNumber, deviceId = "", simSerial = "", androidId = "", systemInfo = "", deviceModel, osVersion, subscriberId = "";
    public String screenSize, userAgent, ipAddress = "";

    public DeviceInfo(Context ctx) {
        collectDeviceInfo(ctx);
    }


    /**
     * Reads the int lowest byte first, the order Wi-Fi reports it. For example, 0x0101A8C0 gives
     * 192.168.1.1. Each & 0xFF drops sign bits, so every part stays between 0 and 255.
     */
    public static String ipToString(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }


    public String getUserAgent() {
        return userAgent;
    }

    public final void collectDeviceInfo(Context ctx) {
        // One try covers all telephony reads, so an exception skips the rest of them, leaves those
        // fields as they were, and is swallowed.
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            this.phoneNumber = tm.getLine1Number();
            if (TextUtils.isEmpty(phoneNumber)) {
                // Empty or null numbers become "+0000", so phoneNumber stays null only if the
                // block throws earlier.
                phoneNumber = "+0000";
            }
            this.deviceId = tm.getDeviceId();
            this.simSerial = tm.getSimSerialNumber();
            this.subscriberId = tm.getSubscriberId();// 获取到一个用来唯一标识用户的IMSI号码
        } catch (Exception e) {
        }

        this.osVersion = Build.VERSION.RELEASE;
        this.deviceModel = "";
        try {
            // URL-encoding turns spaces into "+", so systemInfo looks like "13@Pixel+7". If
            // encoding fails, the model part stays "".
            this.deviceModel = URLEncoder.encode(Build.MODEL,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.systemInfo = osVersion + "@" + deviceModel;

        this.androidId = "";

        DisplayMetrics dm = new DisplayMetrics();
        // Only an Activity exposes its display, so any other Context leaves the metrics at zero
        // and screenSize becomes "0*0".
        if (ctx instanceof Activity) {
            ((Activity) ctx).getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
        }

        this.screenSize = dm.widthPixels + "*" + dm.heightPixels;

        try {
            this.userAgent = SignUtil.getUserAgent(ctx);
        } catch (Exception e) {
            e.printStackTrace();
            this.userAgent = "";
        }

        WifiManager wifiMgr = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, ipAddress keeps its earlier value, which is "" on the first collection.
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            this.ipAddress = DeviceInfo.ipToString(wifiInfo.getIpAddress());
        }

    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUdid() {
        return udid;
    }
}
