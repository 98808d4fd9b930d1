/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.listener;

public interface OnInitSdkListener {
    void initError(String code, String msg);
    void initSuccess(String code, String msg);
}
