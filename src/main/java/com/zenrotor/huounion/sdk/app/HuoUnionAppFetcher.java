package com.zenrotor.huounion.sdk.app;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * 把渠道初始化结果转交给游戏; 初始化成功只对当时的游戏 Activity 有效
 */
public final class HuoUnionAppFetcher {
    private static Activity initializedFor;

    public static void onResult(int code, String msg) {
        // Only code 1 counts as success, tied to the current game Activity; a later init with
        // another Activity reads false until the next success.
        initializedFor = code == 1 ? HuoUnionSDK.getInstance().getContext() : null;
        HuoUnionSDK.getInstance().getGameCallback().onInitResult(code, msg);
    }

    public static boolean isSDKInitialized() {
        return initializedFor != null && initializedFor == HuoUnionSDK.getInstance().getContext();
    }
}
