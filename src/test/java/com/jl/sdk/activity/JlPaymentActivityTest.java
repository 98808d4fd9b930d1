package com.jl.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sdk.api.GameApi;
import com.jl.sdk.api.PayConfig;
import com.jl.sdk.api.Replies;
import com.jl.sdk.common.JLApi;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.model.PaymentInfo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.JlSdkServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JlPaymentActivityTest {
    static final int APP = 9001;
    static final String KEY = "k9001";
    static JlSdkServer server;
    /**
     * Receives whatever the SDK hands to JLApi.apiListenerInfo. Null means no answer yet, which is
     * what Replies.await polls for.
     */
    final AtomicReference<Object> result = new AtomicReference<>();

    @BeforeClass
    public static void up() throws Exception {
        server = new JlSdkServer(APP, KEY).start();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    /** A signed-in session, as init and login leave it. */
    @Before
    public void signIn() throws Exception {
        // The SDK reads these static values, so they must be set before init and login.
        AppConfig.appId = APP;
        AppConfig.appKey = KEY;
        JLApi.apiListenerInfo = result::set;
        Replies r = new Replies();
        GameApi.getInstance().initSdk(RuntimeEnvironment.getApplication(), APP, KEY, "a", r);
        JSONObject init = new JSONObject(r.await()).getJSONObject("data");
        // Later requests send the session and token from init, so both are copied into PayConfig.
        PayConfig.sessionId = init.getString("sessid");
        PayConfig.token = init.getString("token");
        server.accounts.put("ann", "pw:77");
        // Orders are cleared so each test counts only the orders it creates.
        server.orders.clear();
        r = new Replies();
        GameApi.getInstance().login(RuntimeEnvironment.getApplication(), APP, KEY, "a", "ann", "pw", r);
        // The payment screen orders for this uid.
        AppConfig.uid = new JSONObject(r.await()).getJSONObject("data").getString("uid");
    }

    JlPaymentActivity open() {
        PaymentInfo info = new PaymentInfo();
        info.setAmount("6");
        info.setSubject("gems");
        info.setBillno("b9");
        JlPaymentActivity activity = Robolectric.buildActivity(JlPaymentActivity.class,
                new Intent().putExtra("payInfo", info)).setup().get();
        LinearLayout ways = activity.findViewById(AppConfig.resourceId(activity, "jl_pay_ways", "id"));
        // The pay ways are added only after the server answers. The loop idles the main looper
        // until at least one appears or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; ways.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    void pick(JlPaymentActivity activity, String way) {
        LinearLayout ways = activity.findViewById(AppConfig.resourceId(activity, "jl_pay_ways", "id"));
        for (int i = 0; i < ways.getChildCount(); i++) {
            // Clicks the way whose label matches exactly. With no match, nothing is clicked.
            if (((TextView) ways.getChildAt(i)).getText().toString().equals(way)) ways.getChildAt(i).performClick();
        }
    }

    @Test
    public void paysInTheAppAndHandsTheOrdersStateToTheGame() throws Exception {
        JlPaymentActivity activity = open();
        // The info line is the subject, two spaces, then the amount.
        assertEquals("gems  6", ((TextView) activity.findViewById(AppConfig.resourceId(activity, "jl_pay_info", "id"))).getText().toString());
        pick(activity, "center");
        // The "center" way must report "close", finish the activity and leave exactly one order on
        // the server.
        assertEquals("close", Replies.await(result));
        assertTrue(activity.isFinishing());
        assertEquals(1, server.orders.size());

        String orderId = server.orders.keySet().iterator().next();
        server.setPaid(orderId);
        // Cleared so await waits for this payment's answer instead of returning the earlier
        // "close".
        result.set(null);
        activity = open();
        // Once the server marks the order paid, paying it again must report "success".
        activity.startPay(orderId);
        assertEquals("success", Replies.await(result));
    }

    @Test
    public void leavesForThePayUrlOrClosesOnRefusal() {
        JlPaymentActivity activity = open();
        pick(activity, "web");
        assertEquals("close", Replies.await(result));
        // The "web" way opens PayConfig.payUrl in a VIEW intent. The URL carries an order id
        // beginning with "JL".
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(PayConfig.payUrl, page.getDataString());
        assertTrue(PayConfig.payUrl.contains("orderid=JL"));

        result.set(null);
        // With a session the server no longer knows, the screen must toast the refusal, report
        // "close" and finish.
        PayConfig.sessionId = "gone";
        activity = open();
        assertEquals("close", Replies.await(result));
        assertEquals("session invalid", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
