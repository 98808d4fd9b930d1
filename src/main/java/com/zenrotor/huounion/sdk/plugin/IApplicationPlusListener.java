package com.zenrotor.huounion.sdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道接收 Application 生命周期的监听
 */
public interface IApplicationPlusListener {
    /**
     * Called from attachBaseContext, before the Application's onCreate.
     */
    void onProxyAttachBaseContext(Application application, Context context);

    void onProxyCreate(Application application);

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration configuration);
}
