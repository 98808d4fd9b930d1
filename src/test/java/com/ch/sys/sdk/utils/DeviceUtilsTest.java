package com.ch.sys.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.internal.app.IAppOpsService;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs under Robolectric, so the package manager, app-ops service and SQLite below belong to the
 * simulated device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noticeHelperCreatesTheNoticeTable() {
        NoticeHelper helper = new NoticeHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        // Each column gets its own name as its value, so the query below can find the row by
        // userName = "userName" and expect "noticeId" back.
        for (String column : new String[]{"userName", "gameId", "noticeId", "time", "navId", "status"}) {
            row.put(column, column);
        }
        // insertOrThrow fails the test if the table or any of the six columns is missing, rather
        // than quietly returning -1.
        db.insertOrThrow("notice_data", null, row);

        Cursor c = db.query("notice_data", new String[]{"noticeId"}, "userName = ?", new String[]{"userName"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("noticeId", c.getString(0));
        c.close();
        helper.close();
        // The helper must store its data in a file with exactly this name under the app's database
        // directory.
        assertTrue(app.getDatabasePath("pjsdk_notices.db").exists());
    }

    @Test
    public void findsAndLaunchesAnInstalledApp() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        // Registers the activity with a MAIN/LAUNCHER filter, which gives the package a launch
        // entry to start.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

        assertTrue(ApkUtils.isAvilible(app, "com.example.game"));
        assertFalse(ApkUtils.isAvilible(app, "com.example.none"));

        ApkUtils.startAppByPackageName(app, "com.example.game");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // An unknown package must start nothing and must not throw.
        ApkUtils.startAppByPackageName(app, "com.example.none");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void overlayPermissionFollowsTheAppOpsMode() {
        final int[] mode = new int[1];
        // The device's app-ops service: answers the overlay op (24) for this app with the mode set here.
        IAppOpsService service = (IAppOpsService) Proxy.newProxyInstance(IAppOpsService.class.getClassLoader(),
                new Class<?>[]{IAppOpsService.class}, (proxy, method, args) ->
                        method.getName().equals("checkOperationForDevice") && args[0].equals(24)
                                && app.getPackageName().equals(args[2]) ? mode[0] : AppOpsManager.MODE_DEFAULT);
        // Swaps the AppOpsManager's binder for the proxy, so every app-ops check in this test goes
        // through it. Any other op or package gets MODE_DEFAULT.
        ReflectionHelpers.setField(app.getSystemService(AppOpsManager.class), "mService", service);

        mode[0] = AppOpsManager.MODE_ALLOWED;
        assertTrue(FloatingUtils.isMiuiFloatWindowOpAllowed(app));
        mode[0] = AppOpsManager.MODE_IGNORED;
        assertFalse(FloatingUtils.isMiuiFloatWindowOpAllowed(app));
        // Only MODE_ALLOWED counts as allowed. IGNORED and ERRORED are both refusals.
        mode[0] = AppOpsManager.MODE_ERRORED;
        assertFalse(FloatingUtils.isMiuiFloatWindowOpAllowed(app));
    }
}
