/*
 * Wraps an AlertDialog.Builder as a chainable warning prompt: the constructor sets a default title
 * and message, the setters overwrite them or add a button, and shows displays the dialog.
 */
package com.rendavia.hn.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameToast {
    AlertDialog.Builder builder;

    public GameToast(Activity context) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle("警告提示");
        builder.setMessage("服务器地址异常，记得联系技术大大");
        builder.setCancelable(true);
    }

    /**
     * 信息提示
     */
    public GameToast setMsg(String msgStr) {
        builder.setMessage(msgStr);
        return this;
    }

    /**
     * 肯定按钮
     */
    public GameToast setPositiveButtons(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton("我理解了", listener);
        return this;
    }

    /**
     * 标题提示
     */
    public GameToast setText(String title, String msg) {
        builder.setTitle(title);
        builder.setMessage(msg);
        return this;
    }

    /**
     * 弹出提示
     */
    public GameToast shows() {
        // Every call builds and shows a new dialog from the builder's current settings.
        builder.show();
        return this;
    }
}
