package com.rendavia.hn.sdk.application.hookapp;

/**
 * The Applications (of other SDKs the game carries) that AppManager drives along with the game's own.
 */
public class AppConfig {

    /** Creates the named Application for AppManager; an unknown class is logged and left out. */
    public AppConfig addApplication(String className) {
        // AppManager drives the Applications in the order of these calls.
        AppManager.add(className);
        return this;
    }
}
