/*
 * Account entry for the union layer. Construction starts the channel init, including the
 * permission flow, through ChannelSDK.sdkInitWrapper. Login, logout and account switch each set
 * ChannelSDK's switch flag before delegating, so failures are reported with the right flag. Role
 * submission and float-button calls are forwarded, and the account center does nothing.
 */
package com.zenrotor.huounion.youxiang;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * 账号接口的实现类
 */
public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        ChannelSDK.getInstance().sdkInitWrapper(activity);
    }

    @Override
    public boolean isSupportMethod(String tag) {
        // Reports no tag as supported.
        return false;
    }

    @Override
    public void login() {

        // While init hasn't finished, login is reported as failed and init is retried, but no
        // login starts; the caller has to call login again after init succeeds.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {

            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            Activity activity = HuoUnionSDK.getInstance().getContext();
            if (activity == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
                return;
            }

            ChannelSDK.getInstance().sdkInitWrapper(activity);
            return;

        }

        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().sdkLogin();
    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().sdkLogout();
    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatView();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatView();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().uploadRoleInfo(userInfo);
    }

    @Override
    public void switchLogin() {
        LogUtils.e("sdds", "switchAccount，类型type=");
        // Set to true before switching, so a failed login during the switch is reported with true.
        ChannelSDK.getInstance().setSwitchAccount(true);
        ChannelSDK.getInstance().switchAccount();
    }
}
