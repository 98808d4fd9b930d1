/*
 * Base class for the SDK's modal dialogs. A subclass supplies its view through getContentView and
 * wires it up in initDialog. onCreate calls these in that order after storing the view in
 * mContentView, so initDialog can look up child views from it. The constructor makes the window
 * untitled, transparent and not cancelable, and subclasses may loosen that in their own
 * constructors after calling super. show displays the dialog only for a live Activity, then dims
 * what lies behind it and lets the window take keyboard focus.
 */
package com.vellalio.sdk.base;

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
 * 继承于系统dialog
 */
public abstract class BaseNothingDialog extends Dialog {

    /**
     * Assigned in onCreate from getContentView and null before that, so subclasses should read it
     * only from initDialog onward.
     */
    public View mContentView;

    protected Context mContext;

    public Context getBaseContext() {
        return mContext;
    }

    public abstract View getContentView();

    public abstract void initDialog();

    public BaseNothingDialog(Context context) {
        super(context);
        // A context equal to its own application context is rejected, because a dialog window
        // needs an Activity to attach to.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
        }
        this.mContext = context;
        // The feature must be requested before any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        if(getWindow()!=null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明
        this.setCancelable(false); // 点击拦截，不允许取消
        this.setCanceledOnTouchOutside(false); // 点外部不可取消
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown while inflating or wiring the view is logged and swallowed, so the
        // dialog is still created but may be empty or only partly wired.
        try {
            setContentView(mContentView = getContentView());
            initBaseView();
            initDialog(); // 初始化
        } catch (Exception e) {
            MgLog.msg(e.getMessage()); e.printStackTrace();
        }
    }

    @Override public void show() {
        // The dialog is not shown when the context is not an Activity or the Activity is
        // finishing, but the window settings below are applied either way.
        if ((mContext instanceof Activity) && !((Activity)mContext).isFinishing()) {
            super.show();
        }
        if(getWindow()!=null){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            // Dims what lies behind to half strength. Clearing the not-focusable flags lets an
            // input field inside the dialog get the soft keyboard.
            params.dimAmount = 0.5f;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void initBaseView() {
        if (mContentView == null) {
            return;
        }
    }

}
