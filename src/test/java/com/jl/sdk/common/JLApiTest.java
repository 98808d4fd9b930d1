package com.jl.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.jl.sdk.activity.JlUserinfoActivity;
import com.jl.sdk.api.PayConfig;
import com.jl.sdk.api.Replies;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.cpsdk.bean.JLAdvertReplyBean;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.push.PushService;
import com.jl.sdk.utils.Seference;
import com.jl.sdk.utils.SeferenceGame;
import com.jl.sdk.utils.UserInfo;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.JlSdkServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JLApiTest {
    static final int APP = 8001;
    static final String KEY = "k8001";
    /**
     * These are the permissions the channel's init asks for.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    static JlSdkServer server;
    Application app;
    Activity activity;

    @BeforeClass
    public static void up() throws Exception {
        server = new JlSdkServer(APP, KEY).start();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    @Before
    public void game() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default, so init does not stop at the permission page.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The channel account id appears in the server uid with a leading "9": m2 gives 9m2.
        ZenroTorManager.getInstance().setAccount("m1", new LogincallBack.AuthInfo(true, "2000-01-01", "Li", "110"));
        ZenroTorManager.getInstance().setPaid(false);
        // FApi keeps static state. Resetting it makes every test run the channel init from
        // scratch.
        FApi.minitlistener = null;
        FApi.init = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JLApi.onCreate(activity);
    }

    static InitListener listener(AtomicReference<String> r) {
        return new InitListener() {
            public void Success(String msg) { r.set("Success " + msg); }
            public void fail(String msg) { r.set("fail " + msg); }
        };
    }

    /**
     * Returns "Success <msg>" or "fail <msg>", or null if nothing answers within 15 seconds.
     */
    String init(int appId, String key) {
        AtomicReference<String> r = new AtomicReference<>();
        JLApi.initInterface(activity, appId, key, listener(r));
        return Replies.await(r);
    }

    /** The channel's init waits for the permissions: the page that asks for them. */
    Activity permissionPage() {
        // Builds the permission page from the intent the channel started, so its result can be
        // delivered by hand.
        return Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    LoginMessageinfo login() {
        AtomicReference<Object> r = new AtomicReference<>();
        JLApi.login(activity, APP, KEY, r::set);
        return (LoginMessageinfo) Replies.await(r);
    }

    /**
     * Idles until the map has an entry or 15 seconds pass. It returns either way, and the asserts
     * decide.
     */
    static void await(java.util.Map<?, ?> map) {
        for (long end = System.currentTimeMillis() + 15000; map.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void initStoresTheSessionAndFailsOnRefusalOrNoAnswer() throws Exception {
        assertEquals("Success success", init(APP, KEY));
        assertTrue(AppConfig.Sessid.startsWith("s"));
        assertEquals(AppConfig.Sessid, PayConfig.sessionId);
        assertEquals(AppConfig.Token, PayConfig.token);
        // A wrong key makes init fail.
        assertEquals("fail fail", init(APP, "wrong"));
        // With the server stopped, init must report failure. The finally restarts the server so
        // later tests in the class still have one.
        server.stop();
        try {
            assertEquals("fail fail", init(APP, KEY));
        } finally {
            server = new JlSdkServer(APP, KEY).start();
        }
    }

    @Test
    public void initSucceedsOnceTheChannelAndTheServerHaveAndFailsWithTheChannel() {
        FApi.init = false;
        // With permissions denied, onCreate opens the permission page, and init waits for it.
        shadowOf(app).denyPermissions(PERMISSIONS);
        JLApi.onCreate(activity);
        Activity page = permissionPage();
        AtomicReference<String> r = new AtomicReference<>();
        JLApi.initInterface(activity, APP, KEY, listener(r));
        shadowOf(app).grantPermissions(PERMISSIONS);
        page.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting the permissions does not answer at once. Success arrives only after the server
        // replies.
        assertNull(r.get());
        assertEquals("Success success", Replies.await(r));

        r.set(null);
        shadowOf(app).denyPermissions(PERMISSIONS);
        JLApi.onCreate(activity);
        page = permissionPage();
        JLApi.initInterface(activity, APP, KEY, listener(r));
        // Denial fails init straight away, without waiting for the server.
        page.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("fail fail", r.get());
    }

    @Test
    public void loginSignsInOnTheServerWithTheChannelTokenAndFailsWithoutAnAccount() {
        // A channel account with unverified real-name info still logs in.
        ZenroTorManager.getInstance().setAccount("m2", new LogincallBack.AuthInfo(false, "", "", ""));
        init(APP, KEY);
        LoginMessageinfo info = login();
        assertEquals("success", info.getResult());
        assertEquals("9m2", info.getUid());
        assertEquals(AppConfig.uid, info.getUid());
        assertEquals(AppConfig.gametoken, info.getGametoken());
        assertFalse(info.getTime().isEmpty());
        assertEquals("https://api.sdk-service.example/Game/play?uid=9m2", JLApi.getGameurl(activity));
        // The next started activity must be JlUserinfoActivity with the member-valid URL for the
        // same uid.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(JlUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.sdk-service.example/Member/valid?uid=9m2", page.getStringExtra("url"));

        // With no channel account, login reports "fail".
        ZenroTorManager.getInstance().setAccount(null, null);
        assertEquals("fail", login().getResult());
    }

    @Test
    public void paymentOrdersOnTheServerThenPaysThroughTheChannel() {
        init(APP, KEY);
        login();
        AtomicReference<Object> r = new AtomicReference<>();
        JLApi.payment(activity, payment("6.00"), r::set);
        // An accepted payment reports "close" and leaves exactly one order on the server.
        assertEquals("close", Replies.await(r));
        assertEquals(1, server.orders.size());

        r.set(null);
        JLApi.payment(activity, payment("0"), r::set);
        assertEquals("close", Replies.await(r));
        // The server's refusal is shown as a toast, and no order is added.
        assertEquals("amount error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.orders.size());
        // subZeroAndDot drops trailing zeros and a bare dot: "6.50" gives "6.5", "6.00" gives "6",
        // and "100" is unchanged.
        assertEquals("6.5 6 100", FApi.subZeroAndDot("6.50") + " " + FApi.subZeroAndDot("6.00") + " " + FApi.subZeroAndDot("100"));
    }

    static PaymentInfo payment(String amount) {
        PaymentInfo p = new PaymentInfo();
        p.setAppid(APP);
        p.setAppKey(KEY);
        p.setAmount(amount);
        p.setBillno("b1");
        p.setSubject("60 gems");
        p.setRoleid("r1");
        p.setRolelevel("3");
        return p;
    }

    @Test
    public void enterServerReportsTheRoleAndStartsTheOnlineSchedule() {
        init(APP, KEY);
        login();
        JLApi.setExtData(activity, "enterServer", "r1", "hero", "10", "s1", "S 1", "", "", "", "", "");
        await(server.roles);
        assertEquals("hero", server.roles.get("9m1").get("rolename"));
        // The role name is also saved locally under "gameuser".
        assertEquals("hero", SeferenceGame.getInstance(activity).getPreferenceData("gameuser", "roleName"));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is started
        // here by hand.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        await(server.online);
        // Removing the report lets the next checks see whether a new one arrives.
        assertEquals("r1", server.online.remove("9m1").get("roleid"));
        JLApi.onPause(activity);
        // While paused, two full intervals must pass with no online report.
        ShadowLooper.idleMainLooper(PushService.INTERVAL * 2, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(server.online.isEmpty());
        JLApi.onResume(activity);
        // After resume, a report must arrive within one interval.
        ShadowLooper.idleMainLooper(PushService.INTERVAL, java.util.concurrent.TimeUnit.MILLISECONDS);
        await(server.online);
        assertEquals("S 1", server.online.remove("9m1").get("servername"));
        JLApi.onDestroy(activity);
        // After destroy, no more reports arrive.
        ShadowLooper.idleMainLooper(PushService.INTERVAL * 2, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(server.online.isEmpty());
    }

    @Test
    public void switchAccountNotifiesTheLogoutAndSignsInAgain() {
        init(APP, KEY);
        AtomicReference<Object> out = new AtomicReference<>();
        JLApi.setUserListener(out::set);
        AtomicReference<Object> in = new AtomicReference<>();
        JLApi.login(activity, APP, KEY, in::set);
        Replies.await(in);
        // Cleared so await waits for the second login that switchAccount triggers.
        in.set(null);
        ZenroTorManager.getInstance().setAccount("m3", new LogincallBack.AuthInfo(true, "", "", ""));
        // switchAccount must tell the user listener "logout", then sign in again with the new
        // channel account (m3 gives 9m3) through the original login listener.
        JLApi.switchAccount(activity);
        assertEquals("logout", out.get());
        assertEquals("9m3", ((LoginMessageinfo) Replies.await(in)).getUid());
    }

    @Test
    public void exitAndMyexit() {
        init(APP, KEY);
        AtomicReference<String> r = new AtomicReference<>();
        ExitListener listener = new ExitListener() {
            public void ExitSuccess(String msg) { r.set("ExitSuccess " + msg); }
            public void fail(String msg) { r.set("fail " + msg); }
        };
        // Confirming the exit dialog must finish the activity.
        JLApi.exit(activity, listener);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        JLApi.Myexit(activity, listener);
        // Cancelling reports "fail fail" at once, with no waiting.
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(activity, "dialog_cancel", "id")).performClick();
        assertEquals("fail fail", r.get());
        r.set(null);
        JLApi.Myexit(activity, listener);
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(activity, "dialog_exit", "id")).performClick();
        assertEquals("ExitSuccess exit", Replies.await(r));
        // Exiting must report success and clear the stored session to an empty string.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE).getString("sessid", null));
    }

    @Test
    public void saveUserToSdWritesTheSavedAccounts() throws Exception {
        new Seference(activity).savePreferenceData("users", "bob", "pw:1001");
        JLApi.saveUserToSd(activity);
        File file = new File(Environment.getExternalStorageDirectory(), UserInfo.FILE);
        // Each saved account is written as name, ":", the stored value, then "#": "bob" with
        // "pw:1001" gives "bob:pw:1001#".
        assertEquals("bob:pw:1001#", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void startCloudAdRepliesWithItsFixedResult() {
        AtomicReference<JLAdvertReplyBean> r = new AtomicReference<>();
        JLApi.setAdvertListener(r::set);
        // The ad reply is fixed: it is always shown, finished and reward-verified, with no click,
        // skip or close.
        JLApi.startCloudAd(activity, "rewardvideo", 1);
        JLAdvertReplyBean reply = Replies.await(r);
        assertEquals("rewardvideo", reply.advertType);
        assertTrue(reply.adShow && reply.adFinish && reply.rewardVerify);
        assertFalse(reply.adClick || reply.adSkip || reply.adClose);
    }
}
