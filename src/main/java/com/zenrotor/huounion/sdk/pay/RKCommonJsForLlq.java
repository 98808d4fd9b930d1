package com.zenrotor.huounion.sdk.pay;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 网页调用的 JavaScript 接口, 每个方法在 UI 线程执行对应任务
 */
public class RKCommonJsForLlq {
    final Activity context;
    final IPayListener iPayListener;
    /**
     * Fixed per instance and passed to IPayListener.payFail; the page does not supply the amount.
     */
    final float chargeMoney;

    public RKCommonJsForLlq(Activity context, IPayListener iPayListener, float chargeMoney) {
        this.context = context;
        this.iPayListener = iPayListener;
        this.chargeMoney = chargeMoney;
    }

    @JavascriptInterface
    public void loginSuccess(String memberId, String userToken, String username, String password) {
        context.runOnUiThread(new LoginSuccessTask(this, memberId, userToken, username, password));
    }

    @JavascriptInterface
    public void loginFail(String message) {
        context.runOnUiThread(new LoginFailTask(this, message));
    }

    @JavascriptInterface
    public void authInfo(String json) {
        context.runOnUiThread(new AuthInfoTask(this, json));
    }

    @JavascriptInterface
    public void userVerify(String json) {
        context.runOnUiThread(new UserVerifyTask(this, json));
    }

    @JavascriptInterface
    public void setToken(String token) {
        context.runOnUiThread(new SetTokenTask(this, token));
    }

    @JavascriptInterface
    public void logoutFinish() {
        context.runOnUiThread(new LogoutFinishTask(this));
    }

    @JavascriptInterface
    public void logoutExit() {
        context.runOnUiThread(new LogoutExitTask(this));
    }

    @JavascriptInterface
    public void payFail(String orderId) {
        context.runOnUiThread(new PayFailTask(this, orderId));
    }

    @JavascriptInterface
    public void closeWeb() {
        context.runOnUiThread(new CloseWebTask(this));
    }
}
