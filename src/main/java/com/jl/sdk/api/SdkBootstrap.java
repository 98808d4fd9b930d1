/*
 * Sends the logout request and turns its outcome into Handler messages. On success it clears the
 * stored session id and token, then sends what 11 with the parsed JsonResult. Every other outcome
 * sends what 20 with an error string. A LocalStore is opened into a static field before the
 * request so the callback can clear it.
 */
package com.jl.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jl.sdk.config.AppConfig;

import org.json.JSONException;

public class SdkBootstrap {

    public static LocalStore localStore;

    public static LocalStore getLocalStore() {
        return localStore;
    }

    /**
     * Obtaining the message from the handler binds it to that handler, so sendToTarget delivers it
     * on the handler's thread.
     */
    public static void sendMessage(int what, Object obj, Handler handler) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    public static void logoutAndNotify(final Context context, final Handler handler) {
        String version = "";
        try {
            // If reading the device tag or opening the store throws, the exception is swallowed
            // and the logout is still sent, with version "".
            version = SignUtil.getDeviceTag(context);
            localStore = new LocalStore(context);
        } catch (Exception e) {
        }

        GameApi.getInstance().logout(context, AppConfig.appId, AppConfig.appKey, version, new ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JsonResult jr = JsonParser.parse(response);
                        if (jr.isSuccess()) {
                            // 成功 注销成功
                            // 清除本地账户SessID
                            getLocalStore().put("game", "sessid", "");
                            getLocalStore().put("game", "token", "");
                            sendMessage(11, jr, handler);
                        } else {
                            // 错误
                            sendMessage(20, jr.getMessage(), handler);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparseable response, a null response and a transport failure all
                        // produce the same what 20 message with the "request_err" string.
                        sendMessage(20, PayConfig.getString(context, "request_err"), handler);
                    }
                } else {
                    // 请求失败
                    sendMessage(20, PayConfig.getString(context, "request_err"), handler);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                sendMessage(20, PayConfig.getString(context, "request_err"), handler);
            }
        });
    }
}
