package com.rendavia.hn.sdk.inter;

import android.view.KeyEvent;

import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.bean.LoginBean;

/**
 * The game's callback: HNMGSDK passes each SDK event to it (games extend OverCallbackAdapter).
 */
public interface ICHOverallCallInter {
    /**
     * Both overloads must be implemented; HNMGSDK.onSwitchAccount calls only this one.
     */
    void onSwitchoverAccount();

    void onSwitchoverAccount(String appInfo);

    /**
     * Receives the login result as JSON text, not as a parsed bean.
     */
    void onLoginCallResult(String jsonBean);

    void onCallResult(int state, String msg);

    void onTruthResult(LoginBean authenticateBean);

    void onLogout();

    void onPayResult(ChPayBean ch);

    void onKeyDowns(int keyCode, KeyEvent event);

    void onAffirmQuit();

    void onCancelQuit();
}
