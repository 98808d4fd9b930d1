/*
 * Base for dialogs whose layout supplies every visual, since the window has no title bar and a
 * transparent background. Subclasses return their view from getContentView and wire it up in
 * initDialog, and onCreate calls them in that order. Because mContentView is stored first,
 * initDialog can already look up child views. show displays the dialog only for an Activity that
 * is not finishing, then dims what lies behind it and keeps the window focusable with the keyboard
 * visible.
 */
package com.vellalio.sdk.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vellalio.sdk.util.MgLog;

/**
 * 无按钮无UI的基础Diailog(只有弹出方式)
 */

public abstract class BaseNothingDialog extends Dialog {
    /**
     * The constructor's context, used by subclasses to inflate layouts.
     */
    protected Context mContext;
    /**
     * Null until onCreate runs.
     */
    public View mContentView;

    public BaseNothingDialog(Context context) {
        super(context);
        // A context equal to its application context is rejected up front.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
        }
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither the back key nor an outside touch closes it, so subclasses must call dismiss
        // themselves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 根据需求可以去掉部分共有布局
     */
    private void initBaseView() {
        if (mContentView == null) return;
    }

    public Context getBaseContext() {
        return mContext;
    }

    public abstract View getContentView();

    public abstract void initDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from subclass setup are logged and swallowed, and the dialog stays open.
        try {
            mContentView = getContentView();
            setContentView(mContentView);
            initBaseView();
            initDialog();
        } catch (Exception e) {
            MgLog.msg(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // For a non-Activity context or a finishing Activity nothing is shown, but the window
        // attributes below are still applied.
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                super.show();
            }
        }
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            // Dims what lies behind the dialog to half.
            layoutParams.dimAmount = 0.5f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Clearing these flags lets the window take focus and work with the input method, so
            // text fields in it can be typed into.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
