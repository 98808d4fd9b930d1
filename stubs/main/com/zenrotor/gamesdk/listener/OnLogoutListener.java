/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.listener;

public interface OnLogoutListener {
    void logoutError(int type, String code, String msg);
    void logoutSuccess(int type, String code, String msg);
}
