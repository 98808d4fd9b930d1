/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.listener;

import com.zenrotor.gamesdk.model.*;

public interface OnLoginListener {
    void loginError(LoginErrorMsg loginError);
    void loginSuccess(LogincallBack logincallBack);
}
