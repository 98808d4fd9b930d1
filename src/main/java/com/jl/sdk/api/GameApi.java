/*
 * Builds signed form requests for the SDK server: init, update check, login, register, real-name
 * check, SMS code, role report, online heartbeat, payment info, payment and logout. Each method
 * follows the same path: make sure the shared DeviceInfo exists, fill a HashMap with app, device
 * and session fields, add a signature computed over that map, then pass the map and the caller's
 * listener to HttpClient.post. Callers go through the lazily created singleton, so device data is
 * collected once, from the first Context given, and reused. The session id and token are read from
 * PayConfig at call time.
 */
package com.jl.sdk.api;

import android.content.Context;

import com.jl.sdk.config.AppConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GameApi {
    /**
     * Sent as the "device" field of every request; 1 marks Android.
     */
    public static int deviceType = 1;
    public static GameApi instance = null;
    public DeviceInfo deviceInfo;


    /**
     * The first call creates the instance and every later call returns it, so all callers share
     * deviceInfo and its collected values.
     */
    public static GameApi getInstance() {
        if (null == instance) {
            instance = new GameApi();
        }
        return instance;
    }


    /**
     * 用户进行实名认证
     */
    public void checkRealName(Context ctx, int appId, String signKey, final ResponseListener valueListener) {
        // Device data is collected only by the first request that finds it missing and is never
        // refreshed, so for example a Wi-Fi IP read at startup is the one sent in later requests.
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("device", deviceType + "");// 1ANDROID
        postData.put("sdkversion", "1.7");
        // Each value is stringified with + "", so a null value is sent as the text "null" rather
        // than left out.
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        // The current millisecond time serves as the request id, so two requests built in the same
        // millisecond carry the same id.
        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");// session ID
        postData.put("token", PayConfig.token + "");
        // The signature is computed over exactly the entries put before this call. A field added
        // afterwards would not be covered, so "sign" must stay the last entry.
        postData.put("sign", SignUtil.sign(postData, signKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/Isshiming", valueListener,
                postData);
    }

    /**
     * 初始化 游戏信息
     */
    public void initSdk(Context context, int appId, String signKey, String version, final ResponseListener valueListener) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }

        Map<String, String> postData = new HashMap<String, String>();
        // initSdk is the only request that sends the full device profile and the default locale's
        // language code, such as "en".
        postData.put("language", Locale.getDefault().getLanguage());
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        // DeviceInfo never assigns udid itself, so unless another caller sets that public field
        // this carries the text "null".
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("imei", deviceInfo.getDeviceId() + "");
        postData.put("screen", deviceInfo.getScreenSize() + "");//分辨率
        postData.put("serial", deviceInfo.getSimSerial() + "");
        postData.put("mobile", deviceInfo.getPhoneNumber() + "");
        postData.put("systeminfo", deviceInfo.getSystemInfo() + "");
        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sysversion", deviceInfo.getOsVersion() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("model", deviceInfo.getDeviceModel() + "");
        postData.put("imsi", deviceInfo.getSubscriberId() + "");
        // The "mac" key carries DeviceInfo's dotted Wi-Fi IP string, or "" if Wi-Fi was off when
        // the data was collected.
        postData.put("mac", deviceInfo.getIpAddress() + "");
        postData.put("androidid", deviceInfo.getAndroidId() + "");
        // The iOS-only keys are present with empty values, and the signature covers them as empty
        // strings.
        postData.put("idfa", "");//IOS专用
        postData.put("idfv", "");//IOS专用
        postData.put("iscrack", "1");
        postData.put("ua", "");
        postData.put("sign", SignUtil.sign(postData, signKey));


        HttpClient.post(context, "https://api.sdk-service.example/Api/Common/SdkInit", valueListener,
                postData);
    }

    /**
     * 获取支付信息
     */
    public void getPayInfo(Context ctx, int appId, String signKey, String version, String platform, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        // Apart from the base app and device fields, this request sends only the platform argument
        // and whatever session id and token PayConfig holds at call time.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("platform", platform + "");
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("sign", SignUtil.sign(postData, signKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/GetPay", valueListener,
                postData);
    }

    /**
     * 用户登陆
     */
    public void login(Context ctx, int appId, String signKey, String version, String uname, String pwd, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        // uname and pwd go into the map unchanged and are covered by the signature like every
        // other field.
        postData.put("uname", uname + "");
        postData.put("password", pwd + "");
        postData.put("sign", SignUtil.sign(postData, signKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Common/Login", valueListener,
                postData);
    }

    /**
     * 用户注册
     */
    public void register(Context ctx, int appId, String signKey, String version, String uname, String pwd, String verifyCode, String visitor, final ResponseListener valueListener) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(ctx);
        }
        // Same base and session fields as login, plus verifycode and visitor passed through as
        // given; a null argument becomes "null".
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("uname", uname + "");
        postData.put("password", pwd + "");
        postData.put("verifycode", verifyCode + "");
        postData.put("visitor", visitor + "");
        postData.put("sign", SignUtil.sign(postData, signKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Common/Register", valueListener,
                postData);
    }

    /**
     * 提交角色信息
     */
    public void submitRoleInfo(Context ctx, int appId, String signKey, String version, String uid, String serverId, String serverName, String roleId,
                               String roleName, String rolelevel, String scene_id, String balance, String vip, String partyName,
                               String role_ctime, String role_level_mtime, final ResponseListener valueListener) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(ctx);
        }
        // This map has no sdkversion, pkversion, requestid or token, all of which most other
        // requests send. Keys such as "scene_Id", "Vip" and "roleCTime" are sent with exactly this
        // casing, so renaming one changes both the request and the signed content.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("serverid", serverId + "");
        postData.put("servername", serverName + "");
        postData.put("roleid", roleId + "");
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("uid", uid + "");
        postData.put("idfa", "");
        postData.put("rolename", roleName + "");
        postData.put("rolelevel", rolelevel + "");

        postData.put("scene_Id", scene_id + "");
        postData.put("balance", balance + "");
        postData.put("Vip", vip + "");
        postData.put("partyName", partyName + "");
        postData.put("roleCTime", role_ctime + "");

        postData.put("roleLevelMTime", role_level_mtime + "");

        postData.put("sign", SignUtil.sign(postData, signKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Rolemember/Roleinfo", valueListener, postData);

    }

    /**
     * 直接进行中心支付
     */
    public void payByCenter(Context ctx, int appId, String signKey, String version, String uid, String amount, String paytarget, String paychar,
                            String pwd, String billno, String extrainfo, String subject, String serverid, String istest, String rolename,
                            String rolelevel, String roleid, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        // Every order detail is a string passed straight through, so formats such as "6.00" versus
        // "6" for amount are whatever the caller supplies.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("uid", uid + "");
        postData.put("amount", amount + "");
        postData.put("paytarget", paytarget + "");
        postData.put("paychar", paychar + "");
        postData.put("pwd", pwd + "");
        postData.put("billno", billno + "");
        postData.put("extrainfo", extrainfo + "");
        postData.put("subject", subject + "");
        postData.put("serverid", serverid + "");
        postData.put("istest", istest + "");
        postData.put("rolename", rolename + "");
        postData.put("rolelevel", rolelevel + "");
        postData.put("roleid", roleid + "");
        postData.put("sign", SignUtil.sign(postData, signKey));
        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/CenterToPay", valueListener,
                postData);
    }

    /**
     * 定时检测后台 在线提醒
     */
    public void reportOnline(Context ctx, String version, String uid, String serverid, String servername, String roleid, String rolename, String rolelevel, final ResponseListener valueListener) {
        Map<String, String> postData = new HashMap<String, String>();
        // appId and signKey come from AppConfig instead of arguments, so they must be configured
        // before this runs.
        postData.put("appid", AppConfig.appId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        // This method never creates deviceInfo, so another request must already have run on the
        // instance; otherwise deviceInfo is null here and this line throws NullPointerException.
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("ver", version + "");
        postData.put("uid", uid + "");
        postData.put("serverid", serverid + "");
        postData.put("servername", servername + "");
        postData.put("roleid", roleid + "");
        postData.put("rolename", rolename + "");
        postData.put("rolelevel", rolelevel + "");

        // The signature covers only the fields above; unlike most requests there is no requestid
        // or sdkversion.
        postData.put("sign", SignUtil.sign(postData, AppConfig.appKey));

        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/online", valueListener,
                postData);
    }

    /**
     * 注销登陆
     */
    public void logout(Context ctx, int appId, String signKey, String version, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        // Nothing is cleared locally here. SdkBootstrap.logoutAndNotify clears the stored sessid
        // and token after a successful response.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("sign", SignUtil.sign(postData, signKey));
        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/Loginout", valueListener,
                postData);
    }

    /**
     * 获取验证码
     */
    public void requestSmsCode(Context ctx, int appId, String signKey, String version, String mobile, String newMobile, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");

        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("mobile", mobile + "");
        // The newMobile argument is sent under the key "type".
        postData.put("type", newMobile + "");
        postData.put("sign", SignUtil.sign(postData, signKey));
        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Common/RequestSMS", valueListener,
                postData);
    }


    /**
     * 直接进行中心支付
     */
    public void payViaCenter(Context ctx, int appId, String signKey, String version, String uid, String amount, String paytarget, String paychar, String pwd, String billno, String extrainfo, String subject, String serverid, String istest, String rolename, String rolelevel, String roleid, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        // Builds the same fields in the same order as payByCenter and posts to the same path, so
        // identical arguments produce identical requests.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");
        postData.put("udid", deviceInfo.getUdid() + "");
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");
        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        postData.put("token", PayConfig.token + "");
        postData.put("uid", uid + "");
        postData.put("amount", amount + "");
        postData.put("paytarget", paytarget + "");
        postData.put("paychar", paychar + "");
        postData.put("pwd", pwd + "");
        postData.put("billno", billno + "");
        postData.put("extrainfo", extrainfo + "");
        postData.put("subject", subject + "");
        postData.put("serverid", serverid + "");
        postData.put("istest", istest + "");
        postData.put("rolename", rolename + "");
        postData.put("rolelevel", rolelevel + "");
        postData.put("roleid", roleid + "");
        postData.put("sign", SignUtil.sign(postData, signKey));
        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Member/CenterToPay", valueListener,
                postData);
    }

    /**
     * 检测SDK 更新
     */
    public void checkUpdate(Context ctx, int appId, String signKey, String version, final ResponseListener valueListener) {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(ctx);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("appid", appId + "");
        postData.put("ver", version + "");
        postData.put("device", deviceType + "");// 1ANDROID 2IOS
        postData.put("sdkversion", "1.7");
        postData.put("pkversion", deviceInfo.getUserAgent() + "");
        postData.put("requestid", System.currentTimeMillis() + "");// 请求id
        postData.put("sessid", PayConfig.sessionId + "");
        // Unlike the other requests, token is put without + "", so a null token stays a null map
        // value instead of the text "null". SignUtil.sign and HttpClient.post then receive that
        // null.
        postData.put("token", PayConfig.token);
        postData.put("sign", SignUtil.sign(postData, signKey));
        HttpClient.post(ctx, "https://api.sdk-service.example/Api/Common/SdkUpdate", valueListener,
                postData);
    }
}
