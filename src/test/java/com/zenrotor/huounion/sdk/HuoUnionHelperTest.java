package com.zenrotor.huounion.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HuoUnionHelperTest {
    /**
     * Both permissions are requested together, so each answer gives one result per permission.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final RecordingCallback game = new RecordingCallback();
    private final HuoUnionHelper helper = HuoUnionHelper.getInstance();
    private Application app;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with an account and an unpaid state.
        ZenroTorManager.getInstance().setAccount("mem-1", new LogincallBack.AuthInfo(true, "2000-01-01", "Li Lei", "110"));
        ZenroTorManager.getInstance().setPaid(false);
        controller = Robolectric.buildActivity(Activity.class).setup();
    }

    private void initWithPermissions() {
        // Permissions are granted before init, so no request page opens.
        shadowOf(app).grantPermissions(PERMISSIONS);
        helper.init(controller.get(), game, false);
    }

    /** Builds the permission page the SDK started and answers its request as the player does. */
    private void answerPermissionRequest(int result) {
        // The request page is started from the application, so its intent is read there.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, started).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // The shadow's grant is kept in step with the answer, so later permission checks agree
        // with it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(PERMISSIONS);
        page.onRequestPermissionsResult(1, PERMISSIONS, new int[]{result, result});
        assertTrue(page.isFinishing());
    }

    @Test
    public void initWithPermissionsHeldInitsTheChannel() {
        initWithPermissions();
        assertEquals(Arrays.asList("init 1"), game.calls);
    }

    @Test
    public void initAsksForMissingPermissionsThenInitsAndAsksAgainWhenDenied() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        helper.init(controller.get(), game, false);
        assertTrue(game.calls.isEmpty());

        // With a rationale to show, a denial makes the SDK ask again. Without one, as in the next
        // test, a denial reports init -1.
        for (String permission : PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertTrue(game.calls.isEmpty());
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("init 1"), game.calls);
    }

    @Test
    public void channelInitErrorOrPermissionsDeniedForGoodReportMinusOne() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        helper.init(controller.get(), game, false);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("init -1"), game.calls);
        // Every intent still pending must have no component, which means no second request page
        // was opened.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(null, next.getComponent()); // the system's permission dialog, no new request page
        }

        // Init on a finishing activity reports -1 even when permissions are held.
        controller.get().finish();
        initWithPermissions();
        assertEquals(Arrays.asList("init -1", "init -1"), game.calls);
    }

    @Test
    public void loginHandsTheChannelAccountToTheGame() {
        initWithPermissions();
        helper.login();
        // Call 0 is "init 1".
        assertEquals("login mem-1 true Li Lei", game.calls.get(1));
        assertEquals("mem-1", HuoUnionSDK.getInstance().getSdkToken().cp_mem_id);
        assertTrue(HuoUnionSDK.getInstance().getSdkToken().cp_user_token.length() > 0);

        // Without an account, login fails with -1.
        ZenroTorManager.getInstance().setAccount(null, null);
        helper.login();
        assertEquals("loginFail -1 登录失败", game.calls.get(2));
    }

    @Test
    public void loginBeforeInitFailsAndStartsInitAgain() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        helper.init(controller.get(), game, false);
        // This drops the pending request page, so login runs before init has finished.
        shadowOf(app).getNextStartedActivity();

        helper.login();
        assertEquals(Arrays.asList("loginFail -1 登录失败"), game.calls);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("init 1", game.calls.get(1));
    }

    @Test
    public void payGoesToTheChannelWithTheOrderAndReportsItsResult() {
        initWithPermissions();
        helper.login();
        HuoUnionUserInfo role = new HuoUnionUserInfo();
        role.setEvent("1");
        role.setRoleId("role-7");
        helper.submitRoleEvent(role);
        assertEquals("role 1", game.calls.get(2));

        Order order = new Order();
        order.setCpOrderId("cp-42");
        order.setExt("cp-42");
        order.setProductPrice(6f);
        order.setProductName("60 gems");
        order.setProductId("6");
        HuoUnionPay.getInstance().pay(order);
        // While unpaid, the failure message carries the order id, the price and the role id from
        // submitRoleEvent.
        assertEquals("payFail -1 unpaid: order cp-42 6.0 CNY role role-7", game.calls.get(3));

        ZenroTorManager.getInstance().setPaid(true);
        HuoUnionPay.getInstance().pay(order);
        assertEquals("paySuccess", game.calls.get(4));
    }

    @Test
    public void channelLogoutTypesAndSwitchAccount() {
        initWithPermissions();
        helper.login();
        game.calls.clear();

        ZenroTorManager.getInstance().logoutFromCenter(1);
        ZenroTorManager.getInstance().logoutFromCenter(2);
        ZenroTorManager.getInstance().logoutFromCenter(3);
        helper.switchLogin();
        // The expected list fixes the order of the logout and login reports across the three
        // logout types and the account switch.
        assertEquals(Arrays.asList("logout 0", "login mem-1 true Li Lei", "logout -1", "login mem-1 true Li Lei",
                "logout 0", "login mem-1 true Li Lei"), game.calls);
    }

    @Test
    public void exitShowsTheDefaultDialogAndKillGameFinishes() {
        initWithPermissions();
        // exitGame records "exit -1". In the default dialog, the negative button records "exit 0"
        // and the positive button records "exit 1".
        helper.exitGame();
        helper.showDefaultExitUI();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper runs so the click's effects are done before the dialog opens again.
        ShadowLooper.idleMainLooper();
        helper.showDefaultExitUI();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("init 1", "exit -1", "exit 0", "exit 1"), game.calls);

        helper.killGame(controller.get());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void destroyingTheGameActivityRecyclesTheChannel() {
        initWithPermissions();
        // Destroying the game activity releases the channel, so a later login records nothing.
        controller.pause().stop().destroy();
        helper.login();
        assertEquals(Arrays.asList("init 1"), game.calls);
    }
}
