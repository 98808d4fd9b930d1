package com.jl.sdk.common;

public interface ExitListener {
    /**
     * Implemented by the game; renaming either method breaks every game built on it.
     */
    void ExitSuccess(String msg);

    void fail(String msg);
}
