/*
 * Checks whether an app operation is allowed for this app, mainly op 24. `checkOp` calls
 * AppOpsManager's `checkOp(int, int, String)` through reflection, passing the calling uid and this
 * package name. It returns true only for MODE_ALLOWED; any reflection failure, and any device
 * below API 19, gives false. `isMiuiFloatWindowOpAllowed` sends API 19 and later to `checkOp` with
 * op 24, and older devices to a test of bit 27 in the application flags.
 */
package com.ch.sys.sdk.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class FloatingUtils {
    /**
     * 通过反射调用 AppOpsManager.checkOp 检测权限
     */
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // `getDeclaredMethod` finds only methods declared on this exact runtime class, not
                // inherited ones, so a manager subclass that only inherits `checkOp` lands in the
                // catch and yields false.
                Class c = Class.forName(manager.getClass().getName());
                Method m = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, `Binder.getCallingUid` returns this process's
                // own uid, so the check is made for the app itself.
                int result = (Integer) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                Logger.e("0 invoke " + result);
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        } else {
            Logger.e("Below API 19 cannot invoke!");
        }
        return false;
    }

    /**
     * 悬浮窗权限检测，24 为悬浮窗对应的 op
     */
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24);
        } else {
            // `1 << 27` equals 134217728, so the comparison is true exactly when bit 27 of the
            // flags is set, whatever the other bits are.
            return ((context.getApplicationInfo().flags & 1 << 27) == 134217728);
        }
    }
}
