package com.zenrotor.huounion.sdk;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

import java.util.ArrayList;
import java.util.List;

/** The game's side in the tests: writes down each call it gets, one line each. */
public class RecordingCallback implements IHuoUnionSDKCallback {
    /**
     * Append-only, in the order the calls arrive, so a test can compare the whole list or pick the
     * n-th entry.
     */
    public final List<String> calls = new ArrayList<>();

    @Override public void onInitResult(int code, String msg) { calls.add("init " + code); }
    @Override public void onLoginSuccess(UserToken t) {
        // A null authInfo throws here. An empty realname leaves a trailing space, as in "login
        // mem-9 false ".
        calls.add("login " + t.cp_mem_id + " " + t.authInfo.isAuthentication + " " + t.authInfo.realname);
    }
    @Override public void onLoginFail(int code, String msg) { calls.add("loginFail " + code + " " + msg); }
    @Override public void onLogoutFinished(int type) { calls.add("logout " + type); }
    @Override public void onPaySuccess() { calls.add("paySuccess"); }
    @Override public void onPayFail(int code, String msg) { calls.add("payFail " + code + " " + msg); }
    @Override public void onExitGameResult(int type) { calls.add("exit " + type); }
    /**
     * Role submissions record only the code and drop the message.
     */
    @Override public void submitRoleEventResult(int code, String msg) { calls.add("role " + code); }
}
