/*
 * Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service that can't be had here):
 * only what ChannelSDK calls, plus the calls a test or the example makes as the player would.
 * Login answers with the account that setAccount gave it (an error when none); payment answers unpaid unless
 * setPaid(true) was called. Answers come at once on the caller's thread. One listener of each kind: a later add
 * replaces the earlier one.
 */
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;

import java.util.UUID;

public class ZenroTorManager {
    private static final ZenroTorManager INSTANCE = new ZenroTorManager();
    private boolean initialized;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private String accountMemId;
    private LogincallBack.AuthInfo accountAuth;
    private String signedIn;
    private boolean paid;

    public static ZenroTorManager getInstance() {
        return INSTANCE;
    }

    /** The account the player signs in with (null: none). */
    public void setAccount(String memId, LogincallBack.AuthInfo authInfo) {
        accountMemId = memId;
        accountAuth = authInfo;
    }

    /** Whether the player completes the payments that follow. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The player logs out in the channel's own page: 1 logout, 2 switch account (before), 3 switch account (after). */
    public void logoutFromCenter(int type) {
        signedIn = null;
        if (logoutListener != null) logoutListener.logoutSuccess(type, "1", "logout");
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        initialized = !activity.isFinishing();
        if (initialized) {
            listener.initSuccess("1", "init success");
        } else {
            listener.initError("-1", "activity is finishing");
        }
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean autoLogin) {
        if (loginListener == null) return;
        if (!initialized) {
            loginListener.loginError(new LoginErrorMsg("-1", "sdk not initialized"));
        } else if (TextUtils.isEmpty(accountMemId)) {
            loginListener.loginError(new LoginErrorMsg("-2", "no account signed in"));
        } else {
            signedIn = accountMemId;
            loginListener.loginSuccess(new LogincallBack(accountMemId, UUID.randomUUID().toString(), accountAuth));
        }
    }

    public void logout() {
        if (logoutListener == null) return;
        if (signedIn == null) {
            logoutListener.logoutError(1, "-1", "not signed in");
        } else {
            logoutFromCenter(1);
        }
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg("-1", "unpaid: " + param));
        }
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        if (signedIn == null) {
            callBack.submitFail("not signed in");
        } else {
            callBack.submitSuccess();
        }
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void recycle() {
        initialized = false;
        signedIn = null;
        loginListener = null;
        logoutListener = null;
    }
}
