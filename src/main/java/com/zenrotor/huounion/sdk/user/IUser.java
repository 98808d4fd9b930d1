package com.zenrotor.huounion.sdk.user;

/**
 * 渠道账号接口
 */
public interface IUser {
    boolean isSupportMethod(String tag);

    /**
     * Returns nothing; results reach the game through its callback.
     */
    void login();

    void logout();

    void showAccountCenter();

    void showFloatButton();

    void hideFloatButton();

    void submitRoleEvent(HuoUnionUserInfo userInfo);

    void switchLogin();
}
