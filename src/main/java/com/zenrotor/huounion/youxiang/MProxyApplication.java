/*
 * Application lifecycle hooks for the union layer's proxy application. Only the
 * attach-base-context hook does anything: it installs MultiDex so that classes in secondary dex
 * files can load. The other hooks are empty.
 */
package com.zenrotor.huounion.youxiang;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

/**
 * 代理 Application 生命周期
 */
public class MProxyApplication implements IApplicationPlusListener {

    private Application application;

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
        // Runs at attach time, before other code in the secondary dex files is needed.
        MultiDex.install(application);

    }

    @Override
    public void onProxyCreate(Application application) {
    }

    @Override
    public void onProxyTerminate() {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
    }

}
