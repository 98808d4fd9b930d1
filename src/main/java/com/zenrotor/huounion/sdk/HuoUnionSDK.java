package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.Context;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * 聚合SDK的运行状态: 游戏 Activity、游戏回调、渠道的 Activity 监听、角色与登录凭证
 */
public final class HuoUnionSDK {
    /** 渠道配置: platform 渠道编号, user/pay/application 渠道实现类 */
    public static final String CONFIG = "huounion.properties";
    private static final HuoUnionSDK INSTANCE = new HuoUnionSDK();

    /**
     * Package-private fields are written by HuoUnionHelper.init.
     */
    Activity context;
    IHuoUnionSDKCallback gameCallback;
    IActivityListener activityListener;
    /**
     * Role and token start as empty objects so reads before role submission or login see no null.
     */
    HuoUnionUserInfo gameRole = new HuoUnionUserInfo();
    IPay pay;
    int currentPlatform;
    private UserToken sdkToken = new UserToken();

    public static HuoUnionSDK getInstance() {
        return INSTANCE;
    }

    public static Properties loadConfig(Context context) {
        Properties config = new Properties();
        // A missing or unreadable asset is logged and an empty Properties is returned.
        try (InputStream in = context.getAssets().open(CONFIG)) {
            config.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public UserToken getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(UserToken sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setToken(String token) {
        // Changes only the user token inside the current token object.
        sdkToken.cp_user_token = token;
    }

    public IHuoUnionSDKCallback getGameCallback() {
        return gameCallback;
    }

    public int getCurrentPlatform() {
        return currentPlatform;
    }

    public IPay getPay() {
        return pay;
    }
}
