/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.listener;

import com.zenrotor.gamesdk.model.*;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);
    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
