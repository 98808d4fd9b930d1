package com.zenrotor.huounion.sdk.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

/**
 * 聚合SDK的 Application: 把生命周期转给渠道配置里的 IApplicationPlusListener
 */
public class HuoUnionApplication extends Application {
    private IApplicationPlusListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs before onCreate. The class needs a public no-argument constructor; on failure
            // listener stays null and every proxy call is skipped.
            listener = (IApplicationPlusListener) Class.forName(HuoUnionSDK.loadConfig(base).getProperty("application")).newInstance();
            listener.onProxyAttachBaseContext(this, base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so toasts and permission checks work before HuoUnionHelper.init.
        AppContextHelper.setContext(this);
        if (listener != null) listener.onProxyCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices.
        if (listener != null) listener.onProxyTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) listener.onProxyConfigurationChanged(newConfig);
    }
}
