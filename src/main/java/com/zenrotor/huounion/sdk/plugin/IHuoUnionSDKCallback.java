package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * 游戏接收聚合SDK结果的回调
 */
public interface IHuoUnionSDKCallback {
    /**
     * code 1 means success; init failures arrive as -1.
     */
    void onInitResult(int code, String msg);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int code, String msg);

    void onLogoutFinished(int type);

    void onPaySuccess();

    /**
     * code is passed through as the channel or pay entry point gave it.
     */
    void onPayFail(int code, String msg);

    /**
     * @param type 1 退出游戏, 0 取消退出, -1 渠道没有退出界面, 由游戏显示
     */
    void onExitGameResult(int type);

    void submitRoleEventResult(int code, String msg);
}
