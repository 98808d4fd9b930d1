/*
 * Shows two kinds of modal UI for a game activity: an exit-confirmation alert and one shared,
 * indeterminate loading dialog. The loading dialog is created on the first showProgressDialog
 * call, kept in a field and reused afterwards, so hideProgressDialog only affects a dialog this
 * same instance showed. Exceptions thrown while showing or hiding it are caught and dropped, so
 * callers get no failure signal.
 */
package com.rendavia.hn.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class BaseFunction {
    private ProgressDialog loadingDialog = null;
    public BaseFunction baseFunction;

    /**
     * 退出游戏框
     */
    public void showAlertDialog(Activity activity, DialogInterface.OnClickListener exit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("退出确认");
        builder.setMessage("主公，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        // This listener is empty, so the button only closes the alert and play continues; only the
        // neutral button runs the caller's exit callback.
        builder.setPositiveButton("好吧，再玩一会", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("不要，我要退出", exit);
        builder.show();
    }

    /**
     * Same alert as the overload above, except the caller supplies the stay handler as well.
     */
    public void showAlertDialog(Activity activity, DialogInterface.OnClickListener stay, DialogInterface.OnClickListener exit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("退出确认");
        builder.setMessage("主公，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        builder.setPositiveButton("好吧，再玩一会", stay);
        builder.setNeutralButton("不要，我要退出", exit);
        builder.show();
    }

    /**
     * 隐藏loading框
     */
    public void hideProgressDialog(final Activity activity) {
        try {
            // Returns quietly when this instance has never shown a loading dialog.
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.cancel();
            loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 显示loading框
     */
    public void showProgressDialog(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        try {
            // 找到最顶层的父Activity
            for (; ; ) {
                if (activity.getParent() == null) {
                    break;
                }
                activity = activity.getParent();
            }
            // Only the first call creates the dialog, bound to the activity found at that point;
            // later calls reuse it and only refresh the message.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(activity);
            }
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage(msg);
            // The cancel listener is empty, so a user cancel, which setCancelable permits, just
            // closes the dialog.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface d) {


                }
            });
            loadingDialog.show();
        } catch (Exception e) {
        }
    }
}
