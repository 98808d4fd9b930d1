package com.jl.sdk.cpsdk.bean;

public interface JLAdvertListener {
    /**
     * Any flag not set in reply keeps false, the Java default.
     */
    void success(JLAdvertReplyBean reply);
}
