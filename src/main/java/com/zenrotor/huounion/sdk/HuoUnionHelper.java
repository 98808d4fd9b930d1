package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

import java.util.Properties;

/**
 * 游戏调用聚合SDK的入口
 */
public final class HuoUnionHelper {
    private static final HuoUnionHelper INSTANCE = new HuoUnionHelper();
    private IUser user;

    public static HuoUnionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 保存游戏回调, 按渠道配置创建渠道的账号与支付实现(账号实现创建时开始渠道初始化), 结果回调 onInitResult
     */
    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean landscape) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        // Set first: isGame and HuoUnionAppFetcher compare later calls against this Activity.
        sdk.context = activity;
        sdk.gameCallback = callback;
        AppContextHelper.setContext(activity);
        // Unregistering first keeps repeated init calls from forwarding each lifecycle event
        // twice.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        // A missing config yields empty Properties; the class lookups below then throw and init
        // reports -1.
        Properties config = HuoUnionSDK.loadConfig(activity);
        try {
            // A missing platform defaults to 0; a non-numeric value throws and is reported as init
            // failure.
            sdk.currentPlatform = Integer.parseInt(config.getProperty("platform", "0"));
            // Pay is created before user, so it is already set when creating the user
            // implementation starts channel init.
            sdk.pay = (IPay) create(config.getProperty("pay"), activity);
            user = (IUser) create(config.getProperty("user"), activity);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure reports -1, which also clears the initialized Activity in
            // HuoUnionAppFetcher.
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    private static Object create(String className, Activity activity) throws Exception {
        // Each configured class needs a public constructor that takes exactly an Activity.
        return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
    }

    public void login() {
        // Requires init to have created the user implementation.
        user.login();
    }

    public void switchLogin() {
        user.switchLogin();
    }

    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        // Stored before forwarding so the channel can read the role through getGameRole.
        HuoUnionSDK.getInstance().gameRole = userInfo;
        user.submitRoleEvent(userInfo);
    }

    /**
     * 渠道没有退出界面: 回调 -1 由游戏显示默认退出界面
     */
    public void exitGame() {
        HuoUnionSDK.getInstance().getGameCallback().onExitGameResult(-1);
    }

    public void showDefaultExitUI() {
        final IHuoUnionSDKCallback callback = HuoUnionSDK.getInstance().getGameCallback();
        new AlertDialog.Builder(HuoUnionSDK.getInstance().getContext())
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(0);
                    }
                })
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
        // Finishes the Activity, then ends the whole process, including any channel code running
        // in it.
        Process.killProcess(Process.myPid());
    }

    public void showFloatButton() {
        user.showFloatButton();
    }

    public void hideFloatButton() {
        user.hideFloatButton();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result, new intent and restart have no Application lifecycle callback, so the game
        // forwards them here.
        HuoUnionSDK.getInstance().activityListener.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        HuoUnionSDK.getInstance().activityListener.onNewIntent(intent);
    }

    public void onRestart() {
        HuoUnionSDK.getInstance().activityListener.onRestart();
    }

    /**
     * 游戏 Activity 的其余生命周期由 Application 转给渠道
     */
    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        private boolean isGame(Activity activity) {
            // Only the Activity given to init, and only once a channel listener is set; other
            // activities are ignored.
            return activity == HuoUnionSDK.getInstance().getContext() && HuoUnionSDK.getInstance().activityListener != null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (isGame(activity)) HuoUnionSDK.getInstance().activityListener.onStart();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isGame(activity)) HuoUnionSDK.getInstance().activityListener.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isGame(activity)) HuoUnionSDK.getInstance().activityListener.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (isGame(activity)) HuoUnionSDK.getInstance().activityListener.onStop();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (isGame(activity)) HuoUnionSDK.getInstance().activityListener.onDestroy();
        }
    };
}
