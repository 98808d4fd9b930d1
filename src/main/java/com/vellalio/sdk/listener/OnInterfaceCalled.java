package com.vellalio.sdk.listener;

/** Tells whether a request succeeded. */
public interface OnInterfaceCalled {
    /**
     * Only the outcome is given; a failure passes on no reason.
     */
    void onCall(boolean isSuccess);
}
