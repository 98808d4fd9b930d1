package com.rendavia.hn.sdk.verify;

import android.app.Activity;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the role's data for each data type (select server, create role, enter game, exit) to the SDK's
 * service; report() is the off-main-thread post the SDK's reports share.
 */
public class CHSYSSubmitExtra {

    public static void submitExtraY(int type, UserExtraBean bean) {
        report(UrlConstants.SDK_BASE_URL + UrlConstants.REPORT_UP_LEVEL, roleParams(type, bean));
    }

    /**
     * Shared with ReQueenApi's level report; numbers become text through string concatenation.
     */
    static Map<String, String> roleParams(int type, UserExtraBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dataType", type + "");
        params.put("roleID", bean.getRoleID());
        params.put("roleName", bean.getRoleName());
        params.put("roleLevel", bean.getRoleLevel());
        params.put("roleVIP", bean.getRoleVIP());
        params.put("serverID", bean.getServerID() + "");
        params.put("serverName", bean.getServerName());
        params.put("moneyNum", bean.getMoneyNum() + "");
        params.put("roleCTime", bean.getMroleCTime());
        return params;
    }

    /** Adds the game and device ids and posts the form on a new thread; the answer is not waited for. */
    public static void report(final String url, final Map<String, String> params) {
        Activity activity = HNMGSDK.getInstance().getActivity();
        // The ids go into the caller's map, so the map must be mutable, and they replace any keys
        // of the same name.
        params.put("gameID", HNMGSDK.getInstance().getAppID() + "");
        params.put("cid", HNMGSDK.getInstance().getCurrChannel() + "");
        // Reads ANDROID_ID through the current activity, so HNMGSDK must hold an activity before
        // any report.
        params.put("udid", PhoneInfoUtil.getUDID(activity));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is ignored, and a failed post is not tried again.
                CHSYSHttp.httpPost(url, params);
            }
        }).start();
    }
}
