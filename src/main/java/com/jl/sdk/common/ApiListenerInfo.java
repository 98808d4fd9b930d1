package com.jl.sdk.common;

/** The game's listener for login (a LoginMessageinfo) and payment ("close" or the pay result). */
public interface ApiListenerInfo {
    /**
     * The type of obj depends on the call, so check it before casting.
     */
    void onSuccess(Object obj);
}
