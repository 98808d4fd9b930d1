package com.rendavia.hn.sdk.application.hookapp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.rendavia.hn.sdk.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the Applications that AppConfig names and forwards the game Application's lifecycle to them:
 * each gets the game Application's base context, then onCreate and the rest.
 */
public class AppManager {
    private static Application application;
    private static final List<Application> applications = new ArrayList<Application>();

    /** Starts over with the game's Application. */
    public static void init(Application app) {
        // Clears the list, so call this before addApplication or the added Applications are lost.
        application = app;
        applications.clear();
    }

    static void add(String className) {
        try {
            // Needs a public constructor with no arguments; a class that fails is logged and
            // skipped, so the list may hold fewer than were named.
            applications.add((Application) Class.forName(className).newInstance());
        } catch (Exception e) {
            LogUtils.getInstance().e("application " + className + ": " + e);
        }
    }

    public static void attachBaseContext() {
        for (Application app : applications) {
            try {
                // attachBaseContext is protected in ContextWrapper, so it is reached by
                // reflection.
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                // Before init, application is null; the exception is caught and logged for each
                // app.
                attach.invoke(app, application.getBaseContext());
            } catch (Exception e) {
                LogUtils.getInstance().e("attach " + app + ": " + e);
            }
        }
    }

    public static void onCreate() {
        for (Application app : applications) {
            // Nothing is caught here: one Application that throws stops the rest and reaches the
            // caller.
            app.onCreate();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (Application app : applications) {
            app.onConfigurationChanged(newConfig);
        }
    }

    public static void onLowMemory() {
        for (Application app : applications) {
            app.onLowMemory();
        }
    }

    public static void onTerminate() {
        for (Application app : applications) {
            app.onTerminate();
        }
    }

    public static void onTrimMemory(int level) {
        for (Application app : applications) {
            app.onTrimMemory(level);
        }
    }
}
