package com.vellalio.sdk.listener;

public interface OnPayResultListenter {
    /**
     * Success carries the order id; an error carries a code and a message.
     */
    void onSuccess(int code, String orderId);

    void onError(int code, String msg);
}
