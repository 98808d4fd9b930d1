/*
 * Implements ICHOverallCallInter with every callback empty, including both onSwitchoverAccount
 * overloads. Listeners can extend it and override only the results they handle.
 */
package com.rendavia.hn.sdk.facilitators;

import android.view.KeyEvent;

import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.bean.LoginBean;
import com.rendavia.hn.sdk.inter.ICHOverallCallInter;

public class OverCallbackAdapter implements ICHOverallCallInter {

    @Override
    public void onSwitchoverAccount() {


    }

    @Override
    public void onSwitchoverAccount(String appInfo) {


    }

    @Override
    public void onLoginCallResult(String jsonBean) {


    }

    @Override
    public void onCallResult(int state, String msg) {


    }

    @Override
    public void onTruthResult(LoginBean authenticateBean) {

    }

    @Override
    public void onLogout() {


    }

    @Override
    public void onPayResult(ChPayBean ch) {


    }

    /**
     * The key event is dropped here; key handling needs an override.
     */
    @Override
    public void onKeyDowns(int keyCode, KeyEvent event) {


    }

    @Override
    public void onAffirmQuit() {

    }

    @Override
    public void onCancelQuit() {


    }
}
