package com.rendavia.hn.sdk.verify;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.constants.UrlConstants;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.inter.IPayStateByGone;
import com.rendavia.hn.sdk.utils.CHSharedPreferencess;
import com.rendavia.hn.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay-state query: asks the billing service about the saved order (PayOrderTask saves it) and tells the
 * waiting IPayStateByGone callbacks on the main thread, once.
 */
public class CHSYSPayVerify {

    public static void getPayState() {
        // With no order saved under this key, nothing is asked and the callbacks keep waiting.
        final CHPayParamsBean order = (CHPayParamsBean) CHSharedPreferencess
                .getSharedPreferencesByObject(HNMGSDK.getInstance().getActivity(), "jerKo97");
        if (order == null) {
            return;
        }
        // The request blocks, so it runs on its own thread; the callbacks are told on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orderID", order.getOrderID());
                params.put("gameID", HNMGSDK.getInstance().getAppID() + "");
                String result = CHSYSHttp.httpGet(UrlConstants.PAY_STATE, params);
                // With no answer or unreadable JSON, state stays 0 and msg stays empty, and the
                // callbacks are still told.
                int state = 0;
                String msg = "";
                try {
                    JSONObject json = new JSONObject(result);
                    state = json.getJSONObject("data").optInt("payState");
                    msg = json.optString("msg");
                } catch (Exception e) {
                    LogUtils.getInstance().e("pay state: " + e.getMessage());
                }
                final ChPayBean bean = new ChPayBean(state, order.getOrderID(), msg);
                HNMGSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        List<IPayStateByGone> list = HNMGSDK.getInstance().getGoPayList();
                        // Loops over a copy so removing from the list does not disturb the loop.
                        // Each callback is removed before it is called, so one added during this
                        // pass waits for the next query.
                        for (IPayStateByGone waiting : new ArrayList<IPayStateByGone>(list)) {
                            list.remove(waiting);
                            waiting.onPayState(bean);
                        }
                    }
                });
            }
        }).start();
    }
}
