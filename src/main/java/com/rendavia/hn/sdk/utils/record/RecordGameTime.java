package com.rendavia.hn.sdk.utils.record;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.utils.CHSharedPreferencess;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.verify.CHSYSSubmitExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * The play-time record: entering the game opens it, exiting ends it; each step reports the last record
 * (start, end, seconds played) to the report service.
 */
public class RecordGameTime {
    private static final String START = "hnPlayStart";
    private static final String END = "hnPlayEnd";

    /**
     * Opening clears the end, so a report between open and end carries duration 0.
     */
    public static void openByTime() {
        save(START, System.currentTimeMillis() + "");
        save(END, "");
    }

    public static void goEnds() {
        // Only the end is written and the start stays. A later call moves the end and lengthens
        // the duration.
        save(END, System.currentTimeMillis() + "");
    }

    /** type 1: the record was opened, 3: it was ended. */
    public static void selectDataByLastEnd(int type) {
        String start = CHSharedPreferencess.getSharedPreferences(HNMGSDK.getInstance().getActivity(), START, "");
        String end = CHSharedPreferencess.getSharedPreferences(HNMGSDK.getInstance().getActivity(), END, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type + "");
        params.put("start", start);
        params.put("end", end);
        // Stays 0 unless both times are saved. Example: start 1000, end 61500 gives 60 seconds;
        // the integer division drops the remainder.
        long seconds = 0;
        if (start.length() > 0 && end.length() > 0) {
            // Both values are millisecond strings written by save, so parseLong reads them.
            seconds = (Long.parseLong(end) - Long.parseLong(start)) / 1000;
        }
        params.put("duration", seconds + "");
        CHSYSSubmitExtra.report(UrlConstants.UP_SA + UrlConstants.UP_TIMES, params);
    }

    private static void save(String key, String value) {
        try {
            // A failed save is logged and dropped, and the previous value stays.
            CHSharedPreferencess.saveSharedPreferences(HNMGSDK.getInstance().getActivity(), key, value);
        } catch (Exception e) {
            LogUtils.getInstance().e(e.getMessage());
        }
    }
}
