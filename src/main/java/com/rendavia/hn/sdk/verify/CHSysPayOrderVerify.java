package com.rendavia.hn.sdk.verify;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.CHSysOrderBean;
import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.utils.EncryptUtils;
import com.rendavia.hn.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Asks the billing service for an order for the game's pay params (blocking). The form is signed:
 * sign = md5(path + the form's key=value pairs in key order, joined by &amp; + URL_KEY).
 */
public class CHSysPayOrderVerify {

    public static CHSysOrderBean getOrder(CHPayParamsBean params) {
        // The path is appended to the base URL and also signed, so both come from one constant.
        return getOrder(params, UrlConstants.SDK_BASE_URL + UrlConstants.PAY_ORDERS, UrlConstants.PAY_ORDERS);
    }

    /** The order, or null when the service refuses or does not answer. */
    public static CHSysOrderBean getOrder(CHPayParamsBean params, String url, String path) {
        // A TreeMap iterates in ascending key order, which the sign relies on: buyNum, cid,
        // extension, gameID, payNotifyUrl, price, productId, productName, roleId, serverId.
        Map<String, String> form = new TreeMap<String, String>();
        form.put("gameID", HNMGSDK.getInstance().getAppID() + "");
        form.put("cid", HNMGSDK.getInstance().getCurrChannel() + "");
        form.put("productId", params.getProductId());
        form.put("productName", params.getProductName());
        form.put("price", params.getPrice() + "");
        form.put("buyNum", params.getBuyNum() + "");
        form.put("roleId", params.getRoleId());
        form.put("serverId", params.getServerId());
        form.put("extension", params.getExtension());
        form.put("payNotifyUrl", params.getPayNotifyUrl());
        // sign is computed over the ten fields above and only then added, so it never covers
        // itself. A field put after this line is sent but not signed.
        form.put("sign", EncryptUtils.md5(path + CHSYSHttp.map2Url(form) + UrlConstants.URL_KEY));
        String result = CHSYSHttp.httpPost(url, form);
        try {
            // A refusal or no answer gives null before any parsing.
            if (!CHSYSHttp.getState(result)) {
                return null;
            }
            // A missing "data" object throws and also ends in null.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            CHSysOrderBean order = new CHSysOrderBean(data.optString("order"), data.optString("extension"),
                    data.optString("flag"), data.optString("checkY"));
            order.setProudctId(data.optString("productId"));
            order.setIDStatus(data.optInt("IDStatus"));
            // bindUrl and others are null when absent, while the other strings default to empty.
            order.setBindUrl(data.optString("bindUrl", null));
            order.setOthers(data.optString("others", null));
            return order;
        } catch (Exception e) {
            LogUtils.getInstance().e("order: " + e.getMessage());
            return null;
        }
    }
}
