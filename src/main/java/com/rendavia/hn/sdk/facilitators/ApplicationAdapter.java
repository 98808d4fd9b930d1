/*
 * Forwards each application lifecycle callback to the static AppManager, after logging the
 * callback's name. On attach it initializes AppManager with the SDK's application, lets the
 * subclass fill a new AppConfig, and then calls attachBaseContext. Every other callback passes its
 * argument straight through.
 */
package com.rendavia.hn.sdk.facilitators;

import android.content.Context;
import android.content.res.Configuration;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.application.hookapp.AppConfig;
import com.rendavia.hn.sdk.application.hookapp.AppManager;
import com.rendavia.hn.sdk.inter.IApplicationCallInter;
import com.rendavia.hn.sdk.utils.LogUtils;

/**
 * 类描述：初始化Application
 */
public abstract class ApplicationAdapter implements IApplicationCallInter {


    @Override
    public void onAppAttachBaseContext(final Context base) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppAttachBaseContext");
        // The order is init, then the subclass registration, then attachBaseContext. The base
        // context passed in is not used here; the SDK's own application is used instead.
        AppManager.init(HNMGSDK.getInstance().getApplication());
        addApplications(new AppConfig());
        AppManager.attachBaseContext();
    }


    /**
     * Called once per attach, on a new AppConfig, between AppManager.init and attachBaseContext.
     */
    public abstract void addApplications(AppConfig appConfig);

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppConfigurationChanged");
        AppManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAppCreate() {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppCreate");
        AppManager.onCreate();
    }

    @Override
    public void onAppLowMemory() {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppLowMemory");
        AppManager.onLowMemory();

    }

    @Override
    public void onAppTerminate() {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppTerminate");
        AppManager.onTerminate();

    }

    @Override
    public void onAppTrimMemory(int level) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppTrimMemory");
        AppManager.onTrimMemory(level);

    }


}
