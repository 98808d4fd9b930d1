package com.vellalio.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class FileUitl {

    public static boolean isAliPayInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible, which
            // is reported as false.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
