package com.vellalio.sdk.listener;

/** Tells whether a request succeeded and hands on what it returned. */
public interface OnInterfaceCalledData {
    /**
     * data is an Object, so the caller casts it to the type its request returns.
     */
    void onCall(boolean isSuccess, Object data);
}
