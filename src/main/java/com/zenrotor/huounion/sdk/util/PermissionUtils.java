package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.zenrotor.huounion.sdk.app.AppContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 检查, 以及通过一个透明 Activity 申请并回调结果
 */
public final class PermissionUtils {
    /**
     * One request at a time: calling request() again before the result replaces this, and the
     * earlier callback never runs.
     */
    private static PermissionUtils pending;
    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        Context context = AppContextHelper.getContext();
        for (String permission : permissions) {
            // Same check as checkSelfPermission for this process. With no permissions the result
            // is true.
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        pending = this;
        Context context = AppContextHelper.getContext();
        // NEW_TASK is needed because the application context is not an Activity.
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public static final class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Below API 23 permissions are granted at install. Without a pending request the
            // Activity just closes, and no callback runs.
            if (pending == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish();
                return;
            }
            // Fixed request code; this Activity issues only one request.
            requestPermissions(pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = pending;
            // Cleared before callbacks run, so a callback may start a new request.
            pending = null;
            finish();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            // An interrupted request gives empty arrays, which leads to onGranted with an empty
            // list.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // No rationale after a denial means the system will not ask again, so the user
                    // must use settings.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) deniedForever.add(permissions[i]);
                }
            }
            if (request == null || request.callback == null) return;
            if (denied.isEmpty()) {
                request.callback.onGranted(granted);
            } else {
                request.callback.onDenied(deniedForever, denied);
            }
        }
    }
}
