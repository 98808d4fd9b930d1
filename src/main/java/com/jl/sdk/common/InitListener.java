package com.jl.sdk.common;

public interface InitListener {
    /**
     * Implemented by the game; renaming Success or fail breaks every game built on it.
     */
    void Success(String msg);

    void fail(String msg);
}
