package com.vellalio.sdk.util;

import android.content.Context;

/**
 * Looks up the SDK's resources by name, since the SDK ships without a generated R class of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        // className is the resource type, such as "layout" or "id"; getIdentifier returns 0 when
        // no match exists.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
