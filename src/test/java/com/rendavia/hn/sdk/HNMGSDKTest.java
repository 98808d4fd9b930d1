package com.rendavia.hn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.ch.sys.sdk.utils.bboaid.Phone2InfoUtils;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.bean.LoginBean;
import com.rendavia.hn.sdk.bean.ShareParamsBean;
import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.facilitators.OverCallbackAdapter;
import com.rendavia.hn.sdk.plugin.HNMGAnalytics;
import com.rendavia.hn.sdk.plugin.HNMGPay;
import com.rendavia.hn.sdk.plugin.HNMGShare;
import com.rendavia.hn.sdk.plugin.HNMGUser;
import com.rendavia.hn.sdk.task.TruthTask;
import com.rendavia.hn.sdk.utils.CHSharedPreferencess;
import com.rendavia.hn.sdk.verify.PluginFactory;
import com.rendavia.hn.sdk.view.WebViewActivity;
import com.rendavia.hn.standin.HnServices;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The HNMG SDK's jobs as a game calls them, against the stand-in services (HnServices). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HNMGSDKTest {
    /**
     * Callbacks can arrive from worker threads while the test reads the list, so a copy-on-write
     * list is used. Each event is one line, and tests compare the whole sequence in order.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void up() throws Exception {
        HnServices.start();
    }

    @AfterClass
    public static void down() {
        HnServices.stop();
    }

    /**
     * The SDK and its plugins are static singletons shared across tests. Every test therefore
     * starts with empty service records, no supported plugin methods, a logged-out SDK and a fresh
     * activity.
     */
    @Before
    public void init() {
        HnServices.reset();
        TestPlugins.supported.clear();
        TestPlugins.calls.clear();
        HNMGSDK.isLogin = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HNMGSDK.getInstance().init(activity, callback);
    }

    private final OverCallbackAdapter callback = new OverCallbackAdapter() {
        public void onLoginCallResult(String json) { events.add("login " + json); }
        public void onCallResult(int state, String msg) { events.add("call " + state + " " + msg); }
        public void onTruthResult(LoginBean b) { events.add("truth " + b.isSuc() + " " + b.getUserID()); }
        public void onSwitchoverAccount() { events.add("switch"); }
        public void onAffirmQuit() { events.add("affirm"); }
        public void onCancelQuit() { events.add("cancel"); }
    };

    /**
     * Polls for up to 8 seconds, draining the main looper every 20 ms so posted UI work runs.
     * Fails the test if the condition is still false at the deadline.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Null when no alert dialog has been shown yet in this test.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles the main looper after the click so handlers posted by the listener have run before the
     * caller asserts.
     */
    static void click(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the price varies. Tests use 6 for an order the server numbers, and 0 for one that ends
     * in a toast after two order requests.
     */
    static CHPayParamsBean order(int price) {
        CHPayParamsBean p = new CHPayParamsBean();
        p.setProductId("p1");
        p.setProductName("gems");
        p.setPrice(price);
        p.setRoleId("r1");
        p.setServerId("s1");
        p.setExtension("ext");
        return p;
    }

    @Test
    public void initCreatesPluginsReportsActivationAndChecksForUpdates() throws Exception {
        assertTrue(PluginFactory.getInstance().initPlugin(1) instanceof TestPlugins.User);
        assertNull(PluginFactory.getInstance().initPlugin(3));
        waitFor(() -> HnServices.received("/api/checkGameUpdate.html").size() == 1);
        waitFor(() -> HnServices.received("/api/deviceActive.html").size() == 1);
        ShadowLooper.idleMainLooper();
        assertNull(dialog());

        // A second init, this time against a newer forced version. The dialog must not be
        // cancelable, and the activation request must carry the OAID set here.
        Phone2InfoUtils.mOAID = "oaid-9";
        HnServices.latestVersion = "2.0";
        HnServices.forceUpdate = true;
        // Cleared so the wait below counts only the request from the second init.
        HnServices.received("/api/deviceActive.html").clear();
        HNMGSDK.getInstance().init(activity, callback);
        waitFor(() -> dialog() != null && HnServices.received("/api/deviceActive.html").size() == 1);
        assertEquals("version 2.0", shadowOf(dialog()).getMessage().toString());
        assertFalse(shadowOf(dialog()).isCancelable());
        Map<String, String> active = HnServices.received("/api/deviceActive.html").get(0);
        assertEquals("oaid-9", active.get("oaid"));
        assertEquals("9", active.get("gameid"));
        assertEquals("3", active.get("cid"));
        assertEquals("2.1", HnServices.received("/api/checkGameUpdate.html").get(0).get("sdkVersion"));
    }

    @Test
    public void loginWithoutUserPluginUsesTheSimulatedDialog() throws Exception {
        // "login" is not supported, so the SDK falls back to its own dialog. The positive button
        // succeeds and sets isLogin; the neutral one fails.
        HNMGUser.getInstance().login();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[login 测试, call 4 登录成功]", events.toString());
        assertTrue(HNMGSDK.isLogin);

        HNMGUser.getInstance().login();
        click(AlertDialog.BUTTON_NEUTRAL);
        // Index 2 because the first login produced two events.
        assertEquals("call 5 登录失败", events.get(2));
    }

    @Test
    public void loginWithUserPluginThenTokenCheck() throws Exception {
        // The plugin reports its token back synchronously, and the SDK then sends a log report.
        TestPlugins.supported.add("login");
        HNMGUser.getInstance().login();
        ShadowLooper.idleMainLooper();
        assertEquals("[login]", TestPlugins.calls.toString());
        assertEquals("login {\"token\":\"tok-1\"}", events.get(0));
        waitFor(() -> !HnServices.received("/reportLog").isEmpty());
        assertEquals("3265", HnServices.received("/reportLog").get(0).get("code"));

        HnServices.account("tok-1", 7, "player");
        new TruthTask().execute("tok-1");
        waitFor(() -> events.contains("truth true 7"));
        new TruthTask().execute("tok-unknown");
        waitFor(() -> events.contains("truth false 0"));
    }

    @Test
    public void payWithoutPaySupportUsesTheTestDialog() throws Exception {
        // Pay is not supported, so the SDK's test dialog answers with state 10 or 11.
        HNMGPay.getInstance().pay(order(6));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(events.get(0).startsWith("call 10 支付成功"));
        HNMGPay.getInstance().pay(order(6));
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("call 11 支付失败", events.get(1));
    }

    @Test
    public void payWithPayPluginGetsTheOrderFromTheServer() throws Exception {
        TestPlugins.supported.add("pay");
        HNMGPay.getInstance().pay(order(6));
        waitFor(() -> TestPlugins.calls.size() == 1);
        // The order id is the second word of the recorded "pay <orderId> <productId>" call.
        String orderId = TestPlugins.calls.get(0).split(" ")[1];
        assertTrue(orderId.startsWith("HN"));
        assertEquals("pay " + orderId + " p1", TestPlugins.calls.get(0));
        // The last order's params are stored under this key, carrying the order id the server
        // issued.
        CHPayParamsBean saved = (CHPayParamsBean) CHSharedPreferencess.getSharedPreferencesByObject(activity, "jerKo97");
        assertEquals(orderId, saved.getOrderID());
    }

    @Test
    public void payOpensTheWebPagesTheServerAsksForAndRetriesWithoutOrder() throws Exception {
        TestPlugins.supported.add("pay");
        // The server answers with a bind page instead, which opens in WebViewActivity with type
        // 10002.
        HnServices.bindRequired = true;
        HNMGPay.getInstance().pay(order(6));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("https://sdk.payhost.example/pay/bind.html?roleId=r1", bind.getStringExtra("urlMSDK"));
        assertEquals(10002, bind.getIntExtra("type", 0));

        HnServices.bindRequired = false;
        // The server asks for web pay, so the page opens with type 10001. Its URL carries the
        // saved order id as the ext parameter.
        HnServices.webPay = true;
        HNMGPay.getInstance().pay(order(6));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(10001, web.getIntExtra("type", 0));
        String orderId = ((CHPayParamsBean) CHSharedPreferencess.getSharedPreferencesByObject(activity, "jerKo97")).getOrderID();
        assertTrue(web.getStringExtra("urlMSDK").contains("&ext=" + orderId + "&"));

        HnServices.received("/pay/getOrderNo.html").clear();
        // For price 0 the order number is requested twice, then a toast shows. Across all three
        // orders the pay plugin is never called.
        HNMGPay.getInstance().pay(order(0));
        waitFor(() -> "无法调用支付界面，请联系技术人员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, HnServices.received("/pay/getOrderNo.html").size());
        assertTrue(TestPlugins.calls.isEmpty());
    }

    @Test
    public void payStateIsAskedWhenTheWebPayPageIsGone() throws Exception {
        TestPlugins.supported.add("pay");
        HNMGPay.getInstance().pay(order(6));
        waitFor(() -> TestPlugins.calls.size() == 1);
        String orderId = TestPlugins.calls.get(0).split(" ")[1];
        HnServices.setPaid(orderId);
        List<ChPayBean> states = new CopyOnWriteArrayList<>();
        // The listener gets the pay state after the web pay page is destroyed, and is removed from
        // the list once it fires.
        HNMGSDK.getInstance().getGoPayList().add(states::add);

        Intent page = new Intent(activity, WebViewActivity.class).putExtra("urlMSDK", "https://sdk.payhost.example/pay/web.html")
                .putExtra("type", 10001);
        Robolectric.buildActivity(WebViewActivity.class, page).setup().destroy();
        waitFor(() -> states.size() == 1);
        assertEquals(1, states.get(0).getState());
        assertEquals(orderId, states.get(0).getOrderID());
        assertTrue(HNMGSDK.getInstance().getGoPayList().isEmpty());
    }

    @Test
    public void submitExtraDataReportsEachDataType() throws Exception {
        // All five types reach the plugin. reportInfo is sent four times, reportDuration twice and
        // reportLevel once, and the level "14" shows type 4 sent it.
        for (int type = 1; type <= 5; type++) {
            UserExtraBean bean = new UserExtraBean();
            bean.setDataType(type);
            bean.setRoleID("r1");
            bean.setRoleLevel("" + (10 + type));
            HNMGUser.getInstance().submitExtraData(bean);
        }
        waitFor(() -> HnServices.received("/game/reportInfo").size() == 4 && HnServices.received("/reportDuration").size() == 2
                && HnServices.received("/reportLevel").size() == 1);
        assertEquals("14", HnServices.received("/reportLevel").get(0).get("roleLevel"));
        assertEquals("[extra 1, extra 2, extra 3, extra 4, extra 5]", TestPlugins.calls.toString());
        Map<String, String> opened = HnServices.received("/reportDuration").get(0);
        Map<String, String> ended = HnServices.received("/reportDuration").get(1);
        // The two duration reports may arrive in either order. The one with type 3 is the closing
        // report.
        if (opened.get("type").equals("3")) {
            Map<String, String> t = opened; opened = ended; ended = t;
        }
        // The opening report has an empty end; the closing one repeats the same start and adds an
        // end.
        assertEquals("", opened.get("end"));
        assertEquals(opened.get("start"), ended.get("start"));
        assertFalse(ended.get("end").isEmpty());
    }

    @Test
    public void userCallsReachTheUserPlugin() throws Exception {
        TestPlugins.supported.add("switchLogin");
        TestPlugins.supported.add("logout");
        TestPlugins.supported.add("showAccountCenter");
        TestPlugins.supported.add("exit");
        // Runs before "exitGameOnExit" is supported. It records no plugin call and no event, so
        // the single affirm comes from the plugin's exit.
        HNMGUser.getInstance().exitGameOnExits();
        HNMGUser.getInstance().switchLogin();
        HNMGUser.getInstance().logout();
        HNMGUser.getInstance().showAccountCenter();
        HNMGUser.getInstance().exit();
        TestPlugins.supported.add("exitGameOnExit");
        HNMGUser.getInstance().exitGameOnExits();
        assertEquals("[switchLogin, logout, accountCenter, exit, exitGameOnExit]", TestPlugins.calls.toString());
        assertEquals("[affirm]", events.toString());
    }

    @Test
    public void simulatedSwitchAndExitDialogs() throws Exception {
        // Not logged in, so switchLogin only shows a toast and no dialog.
        HNMGUser.getInstance().switchLogin();
        ShadowLooper.idleMainLooper();
        assertEquals("切换账号前请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());

        HNMGSDK.isLogin = true;
        HNMGUser.getInstance().switchLogin();
        click(AlertDialog.BUTTON_POSITIVE);
        // The neutral button on the exit dialog cancels. Logout without plugin support adds no
        // event.
        HNMGUser.getInstance().exit();
        click(AlertDialog.BUTTON_NEUTRAL);
        HNMGUser.getInstance().logout();
        assertEquals("[switch, call 4 切换成功, cancel]", events.toString());
    }

    @Test
    public void analyticsAndShareReachTheirPluginsOnlyWhenThereIsOne() throws Exception {
        HNMGAnalytics.getInstance().login("player");
        HNMGAnalytics.getInstance().levelup(3);
        HNMGAnalytics.getInstance().failLevel("1-2");
        ShareParamsBean share = new ShareParamsBean();
        share.setTitle("hello");
        HNMGShare.getInstance().share(share);
        assertEquals("[a.login player, a.levelup 3, a.failLevel 1-2, share hello]", TestPlugins.calls.toString());

        // Clears both singletons by reflection so getInstance builds new ones. After that no call
        // reaches a plugin, and init must not throw.
        for (Class<?> c : new Class<?>[]{HNMGAnalytics.class, HNMGShare.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        HNMGAnalytics.getInstance().login("player");
        HNMGShare.getInstance().share(share);
        assertFalse(HNMGShare.getInstance().isSupport("share"));
        assertEquals(4, TestPlugins.calls.size());
        HNMGAnalytics.getInstance().init();
        HNMGShare.getInstance().init();
    }
}
