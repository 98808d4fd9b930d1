package com.jl.sdk.utils;

import android.app.Activity;
import android.content.Context;

public class Utils {

    /** The channel id the game carries: its string resource "jl_agent". */
    public static String getAgent(Context context) {
        int id = context.getResources().getIdentifier("jl_agent", "string", context.getPackageName());
        // Gives "" instead of throwing when the game has no jl_agent.
        return id == 0 ? "" : context.getString(id);
    }

    public static String getGameurlSeference(Activity activity) {
        // "" when no game address has been saved.
        return getSeferencegame(activity).getPreferenceData("gameuser", "gameurl");
    }

    public static SeferenceGame getSeferencegame(Context context) {
        return SeferenceGame.getInstance(context);
    }
}
