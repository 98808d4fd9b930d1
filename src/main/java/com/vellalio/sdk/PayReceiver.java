package com.vellalio.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the pay result broadcast "aoy.wx.BroadcastRecevier": extra "errCode" 0 is success, -2 a
 * cancel, any other value an error described by extra "errStr".
 */
public class PayReceiver extends BroadcastReceiver {

    public interface onPayInfoListener {
        void onSuccess(Context context);

        void onCancel();

        void onError(String errMsg);
    }

    private onPayInfoListener listener;

    public void setOnPayInfoListener(onPayInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the result is dropped, not kept for later.
        if (listener == null) {
            return;
        }
        // A broadcast without errCode counts as -1, an error, and errStr may then be null.
        int errCode = intent.getIntExtra("errCode", -1);
        if (errCode == 0) {
            listener.onSuccess(context);
        } else if (errCode == -2) {
            listener.onCancel();
        } else {
            listener.onError(intent.getStringExtra("errStr"));
        }
    }
}
