package com.zenrotor.huounion.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class MaterialDialogUtil {

    /**
     * 提示用户到应用设置里授予权限
     */
    public static void showAppSettingDialog(final Context context, String msg) {
        // context must be an Activity; AlertDialog cannot show on an application context.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
