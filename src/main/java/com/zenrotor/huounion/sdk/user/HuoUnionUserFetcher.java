package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.User;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * 把渠道的账号结果转交给游戏
 */
public final class HuoUnionUserFetcher {

    public static void accountResult(int code, String msg, boolean switching) {
        LogUtils.e("accountResult code=" + code + " switching=" + switching, msg);
        // Every failure, including during a switch, goes to onLoginFail; switching is only logged.
        HuoUnionSDK.getInstance().getGameCallback().onLoginFail(code, msg);
    }

    public static void accountSuccess(Mem mem) {
        // The token is replaced before the game is notified, so the game gets the new one.
        HuoUnionSDK.getInstance().setSdkToken(mem.toUserToken());
        notifyGameLoginSuccess();
    }

    public static void onLogoutFinished(int type) {
        HuoUnionSDK.getInstance().getGameCallback().onLogoutFinished(type);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        HuoUnionSDK.getInstance().getGameCallback().submitRoleEventResult(code, msg);
    }

    public static void notifyGameLoginSuccess() {
        HuoUnionSDK.getInstance().getGameCallback().onLoginSuccess(HuoUnionSDK.getInstance().getSdkToken());
    }

    public static void onUserVerifySuccess(String memId, User user) {
        // Only the member id changes; user is not read, and the user token and auth info are kept.
        HuoUnionSDK.getInstance().getSdkToken().cp_mem_id = memId;
        notifyGameLoginSuccess();
    }
}
