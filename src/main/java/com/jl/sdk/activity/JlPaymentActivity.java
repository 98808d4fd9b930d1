package com.jl.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jl.sdk.api.GameApi;
import com.jl.sdk.api.JsonParser;
import com.jl.sdk.api.JsonResult;
import com.jl.sdk.api.PayConfig;
import com.jl.sdk.api.PayRequest;
import com.jl.sdk.api.PayResult;
import com.jl.sdk.api.ResponseListener;
import com.jl.sdk.api.SdkBootstrap;
import com.jl.sdk.common.JLApi;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment screen for the PaymentInfo in the "payInfo" extra: asks the server for the pay ways
 * (6, or 7 on error), makes the order in the way the player picks (9, or 18 when the server settles
 * it in the app), then asks the server for the order's state (21 logs it, 8 hands the result to the
 * game through JLApi's listener).
 */
public class JlPaymentActivity extends Activity {
    /**
     * Every step hands its result to this handler by message code, as listed in the class comment.
     */
    private Handler handler;
    private PaymentInfo payInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppConfig.resourceId(this, "jl_activity_payment", "layout"));
        handler = new PaymentHandler(this);
        // The extra must be present; without it showPayRequest would dereference null.
        payInfo = (PaymentInfo) getIntent().getSerializableExtra("payInfo");
        GameApi.getInstance().getPayInfo(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), "android",
                new Reply() {
                    @Override
                    void onResult(JsonResult jr) {
                        List<String> targets = new ArrayList<String>();
                        // Missing data or a missing "paytarget" gives an empty list, and so a
                        // screen with no pay buttons.
                        JSONArray ways = jr.data == null ? null : jr.data.optJSONArray("paytarget");
                        for (int i = 0; ways != null && i < ways.length(); i++) {
                            targets.add(ways.optString(i));
                        }
                        SdkBootstrap.sendMessage(6, new PayRequest(payInfo, targets), handler);
                    }
                });
    }

    public void showPayRequest(PayRequest request) {
        final PaymentInfo info = request.payInfo;
        ((TextView) findViewById(AppConfig.resourceId(this, "jl_pay_info", "id")))
                .setText(info.getSubject() + "  " + info.getAmount());
        LinearLayout ways = (LinearLayout) findViewById(AppConfig.resourceId(this, "jl_pay_ways", "id"));
        // Old buttons are cleared, so a second message 6 does not add duplicates.
        ways.removeAllViews();
        for (final String target : request.payTargets) {
            Button button = new Button(this);
            button.setText(target);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order(info, target);
                }
            });
            ways.addView(button);
        }
    }

    private void order(PaymentInfo info, String target) {
        GameApi.getInstance().payByCenter(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), AppConfig.uid,
                info.getAmount(), target, "", "", info.getBillno(), info.getExtrainfo(), info.getSubject(),
                info.getServerid(), info.getIstest(), info.getRolename(), info.getRolelevel(), info.getRoleid(),
                new Reply() {
                    @Override
                    void onResult(JsonResult jr) {
                        // This reply assumes data is present. If it is null, the throw is caught
                        // in Reply.onResponse and ends as message 7.
                        String orderId = jr.data.optString("orderid");
                        if ("1".equals(jr.data.optString("payself"))) {
                            // payself "1" means the order is already settled: status 0 with an
                            // empty third field goes to 18, and purl is not read.
                            SdkBootstrap.sendMessage(18, new PayResult(0, jr.getMessage(), "", orderId), handler);
                        } else {
                            // Stored in the shared PayConfig before message 9, so the next step
                            // can read it.
                            PayConfig.payUrl = jr.data.optString("purl");
                            SdkBootstrap.sendMessage(9, orderId, handler);
                        }
                    }
                });
    }

    /** Pays the order in the app: the server tells whether it is paid. */
    public void startPay(final String orderId) {
        // This is the same server call as in onCreate, with the order id in place of "android", so
        // it returns this order's state.
        GameApi.getInstance().getPayInfo(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), orderId,
                new Reply() {
                    @Override
                    void onResult(JsonResult jr) {
                        // Only status 1 counts as "success". Anything else, a missing status
                        // included, becomes "close"; e.g. status 0 gives "close".
                        int status = jr.data == null ? 0 : jr.data.optInt("status");
                        PayResult result = new PayResult(status, jr.getMessage(), status == 1 ? "success" : "close", orderId);
                        // 21 is sent before 8, and both carry the same result object.
                        SdkBootstrap.sendMessage(21, result, handler);
                        SdkBootstrap.sendMessage(8, result, handler);
                    }
                });
    }

    public void handlePayResult(int requestCode, String data) {
        // The request code is not used; only the result text matters.
        sendResult(data);
        finish();
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /** Hands the payment's end ("success" or "close") to the game's listener. */
    public void sendResult(String result) {
        // Code 2 goes to JLApi's handler, not to this activity's.
        SdkBootstrap.sendMessage(2, result, JLApi.handler);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A server reply: a refusal, an unreadable reply or no answer shows the message and closes (7). */
    private abstract class Reply implements ResponseListener {
        abstract void onResult(JsonResult jr);

        @Override
        public void onResponse(String response) {
            try {
                JsonResult jr = JsonParser.parse(response);
                if (jr.isSuccess()) {
                    onResult(jr);
                } else {
                    SdkBootstrap.sendMessage(7, jr.getMessage(), handler);
                }
            } catch (Exception e) {
                // This also catches what onResult itself throws, so such a throw ends as message 7
                // too.
                onFailure(-1, e.getMessage());
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Both arguments are dropped; the player always sees the generic "request_err" text.
            SdkBootstrap.sendMessage(7, PayConfig.getString(JlPaymentActivity.this, "request_err"), handler);
        }
    }
}
