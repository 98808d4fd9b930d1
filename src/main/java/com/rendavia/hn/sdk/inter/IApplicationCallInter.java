package com.rendavia.hn.sdk.inter;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The game's Application hands its lifecycle to this (ApplicationAdapter implements it).
 */
public interface IApplicationCallInter {
    /**
     * Comes before onAppCreate, as Application.attachBaseContext does.
     */
    void onAppAttachBaseContext(Context base);

    void onAppConfigurationChanged(Configuration newConfig);

    void onAppCreate();

    void onAppLowMemory();

    void onAppTerminate();

    void onAppTrimMemory(int level);
}
