package com.jl.sdk.common;

/** The game's listener for the player's logout. */
public interface UserApiListenerInfo {
    /**
     * This interface does not fix the type of obj; check it before casting.
     */
    void onLogout(Object obj);
}
