package com.rendavia.hn.sdk.utils;

import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.verify.CHSYSSubmitExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * The log report: each recorded event code (with an optional message) goes to the report service.
 */
public class WriterLogUp {
    private static WriterLogUp install;

    public static WriterLogUp getInstall() {
        if (install == null) {
            install = new WriterLogUp();
        }
        return install;
    }

    /**
     * An event without a message sends msg as an empty string.
     */
    public void recordData(int code) {
        recordData(code, "");
    }

    /**
     * The code is sent as decimal text. report adds the game and device ids and posts without
     * waiting for the answer.
     */
    public void recordData(int code, String msg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code + "");
        params.put("msg", msg);
        CHSYSSubmitExtra.report(UrlConstants.UP_SA + UrlConstants.UP_RELOG, params);
    }
}
