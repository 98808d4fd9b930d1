package com.rendavia.hn.sdk.verify;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.LoginBean;
import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The token check against the SDK's sign-in service.
 */
public class ChSysVerify {
    /** The flag of the last verified login; PayOrderTask picks the order endpoint by it. */
    public static String flag;

    /** Blocking: the account the token belongs to, an empty bean (not suc) when refused, null on no answer. */
    public static LoginBean auth(String token, String f) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("flag", f);
        params.put("gameID", HNMGSDK.getInstance().getAppID() + "");
        params.put("cid", HNMGSDK.getInstance().getCurrChannel() + "");
        String result = CHSYSHttp.httpPost(UrlConstants.URL_CONNECTION + UrlConstants.USER_VERIFY, params);
        // No answer gives null, which keeps it apart from a refusal.
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            // A refusal or missing data gives an empty bean and leaves flag unchanged.
            if (!CHSYSHttp.getState(result) || data == null) {
                return new LoginBean();
            }
            // Set only after an accepted token, so a refused login keeps the previous flag.
            flag = f;
            // Missing fields become userID 0 and empty strings.
            return new LoginBean(data.optInt("userID"), data.optString("fuseUserID"), data.optString("username"),
                    data.optString("fuseUsername"), data.optString("token"), data.optString("extension"),
                    data.optString("suid"));
        } catch (Exception e) {
            LogUtils.getInstance().e("auth: " + e.getMessage());
            return new LoginBean();
        }
    }
}
