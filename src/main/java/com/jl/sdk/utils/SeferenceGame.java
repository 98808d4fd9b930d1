package com.jl.sdk.utils;

import android.content.Context;

/** The game's preferences: the player's game address and the role last reported (group "gameuser"). */
public class SeferenceGame extends Seference {

    private SeferenceGame(Context context) {
        super(context);
    }

    public static SeferenceGame getInstance(Context context) {
        // A new object on every call; all of them share the same preference files.
        return new SeferenceGame(context);
    }

    /**
     * Removes every key of the group, for example all of "gameuser".
     */
    public void clearPreferenceData(String group) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
