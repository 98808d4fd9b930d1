/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.model;

public class LoginErrorMsg {
    public final String code;
    public final String msg;

    public LoginErrorMsg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
