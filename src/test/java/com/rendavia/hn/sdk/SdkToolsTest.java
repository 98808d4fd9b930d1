package com.rendavia.hn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Button;

import com.rendavia.hn.sdk.application.hookapp.AppConfig;
import com.rendavia.hn.sdk.facilitators.ApplicationAdapter;
import com.rendavia.hn.sdk.facilitators.CHObSDKHelper;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.utils.CHSharedPreferencess;
import com.rendavia.hn.sdk.utils.ChSysDuToolsUtils;
import com.rendavia.hn.sdk.utils.EncryptUtils;
import com.rendavia.hn.sdk.view.BaseFunction;
import com.rendavia.hn.sdk.view.CHsysShortcutActivity;
import com.rendavia.hn.sdk.view.GameExitDialog;
import com.rendavia.hn.sdk.view.GameToast;
import com.rendavia.hn.standin.HnServices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The HNMG SDK's helpers a game or plugin uses directly. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SdkToolsTest {
    /**
     * Static because OtherApp is created by class name, so the test never holds the instance.
     */
    static final List<String> appCalls = new ArrayList<>();

    public static class OtherApp extends Application {
        public void onCreate() { appCalls.add("create " + (getBaseContext() != null)); }
        public void onTrimMemory(int level) { appCalls.add("trim " + level); }
        public void onTerminate() { appCalls.add("terminate"); }
    }

    @BeforeClass
    public static void up() throws Exception {
        HnServices.start();
    }

    @AfterClass
    public static void down() {
        HnServices.stop();
    }

    @Test
    public void applicationAdapterDrivesTheApplicationsItAdds() {
        Application game = RuntimeEnvironment.getApplication();
        HNMGSDK.getInstance().setApplication(game);
        ApplicationAdapter adapter = new ApplicationAdapter() {
            public void addApplications(AppConfig appConfig) {
                // The unknown class name must be skipped without failing, leaving OtherApp as the
                // only receiver. "create true" shows its base context is attached before onCreate.
                appConfig.addApplication(OtherApp.class.getName()).addApplication("no.such.App");
            }
        };
        adapter.onAppAttachBaseContext(game.getBaseContext());
        adapter.onAppCreate();
        adapter.onAppConfigurationChanged(new Configuration());
        adapter.onAppTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        adapter.onAppTerminate();
        // 20 is the value of TRIM_MEMORY_UI_HIDDEN. The configuration change records nothing.
        assertEquals("[create true, trim 20, terminate]", appCalls.toString());
    }

    @Test
    public void assetConfigsAndPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The context and no-context overloads read configs with different AppIDs. A missing file
        // gives null.
        assertEquals("1", new CHObSDKHelper().init(context, "hnmg_config.ini").get("AppID"));
        assertEquals("9", new CHObSDKHelper().init("hnmg_config.ini").get("AppID"));
        assertNull(new CHObSDKHelper().init(context, "missing.ini"));

        HashMap<String, String> value = new HashMap<>();
        value.put("k", "v");
        // An object survives a save and load round trip; an unknown key gives null.
        CHSharedPreferencess.saveSharedPreferencesByObject(context, "obj", value);
        assertEquals(value, CHSharedPreferencess.getSharedPreferencesByObject(context, "obj"));
        assertNull(CHSharedPreferencess.getSharedPreferencesByObject(context, "none"));
        CHSharedPreferencess.saveDataByList(context, new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), CHSharedPreferencess.getDataByList(context));
    }

    @Test
    public void httpGetAndPostAgainstTheServices() throws Exception {
        HnServices.reset();
        HnServices.latestVersion = "3.0";
        Map<String, String> params = new HashMap<>();
        params.put("gameVersion", "3.0");
        String answer = CHSYSHttp.httpGet("https://sdk.update-server.example/api/checkGameUpdate.html", params);
        assertTrue(answer, answer.contains("\"isUpdate\":0"));
        // A space and an ampersand in a value must survive form encoding.
        params.put("msg", "a b&c");
        assertTrue(CHSYSHttp.getState(CHSYSHttp.httpPost("http://sdk.service.example/game/reportInfo", params)));
        assertEquals("a b&c", HnServices.received("/game/reportInfo").get(0).get("msg"));
        // Null and empty parameter maps must both post successfully.
        assertTrue(CHSYSHttp.getState(CHSYSHttp.httpPost("http://sdk.service.example/game/reportInfo", null)));
        assertTrue(CHSYSHttp.getState(CHSYSHttp.httpPost("http://sdk.service.example/game/reportInfo", new HashMap<>())));
        // An unknown path gives null rather than throwing.
        assertNull(CHSYSHttp.httpGet("https://report.service.example/none", params));
    }

    @Test
    public void digests() {
        // Known lowercase-hex MD5 and SHA-1 digests of "abc". A blank string gives null from md5,
        // and "ab" encodes to its byte values 0x61 0x62.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtils.sha("abc"));
        assertNull(EncryptUtils.md5(" "));
        assertEquals("6162", ChSysDuToolsUtils.encodeHex("ab"));
    }

    @Test
    public void dialogsAndShortcut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The two buttons are found by fixed view ids. The first fires the positive listener, the
        // second the negative.
        GameExitDialog exit = new GameExitDialog(activity);
        exit.setText("t", "m");
        exit.setPositiveOnClickListener(v -> clicks.add("sure"));
        exit.setNegativeOnClickListener(v -> clicks.add("cancel"));
        ((Button) ShadowAlertDialog.getLatestDialog().findViewById(920722)).performClick();
        ((Button) ShadowAlertDialog.getLatestDialog().findViewById(920723)).performClick();

        new GameToast(activity).setText("title", "msg").setPositiveButtons((d, w) -> clicks.add("toast")).shows();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The quit listener sits on the neutral button.
        new BaseFunction().showAlertDialog(activity, (d, w) -> clicks.add("quit"));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[sure, cancel, toast, quit]", clicks.toString());

        BaseFunction loading = new BaseFunction();
        loading.showProgressDialog(activity, "wait");
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        loading.hideProgressDialog(activity);
        assertTrue(!ShadowAlertDialog.getLatestDialog().isShowing());

        // The shortcut activity starts a VIEW intent and finishes itself, also with activity
        // checking turned on.
        Activity shortcut = Robolectric.buildActivity(CHsysShortcutActivity.class).setup().get();
        assertEquals(Intent.ACTION_VIEW, shadowOf(shortcut).getNextStartedActivity().getAction());
        assertTrue(shortcut.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(Robolectric.buildActivity(CHsysShortcutActivity.class).setup().get().isFinishing());
    }
}
