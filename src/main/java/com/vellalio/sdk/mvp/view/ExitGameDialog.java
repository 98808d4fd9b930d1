/*
 * A confirmation dialog for leaving the game that shows the current username above cancel and
 * confirm buttons. Confirm calls the callback and then dismisses, while cancel only dismisses. It
 * sets up its window the same way BaseNothingDialog does, but back and outside touches close it.
 * The layout is inflated and wired in onCreate, and show displays it only for an Activity that is
 * still running.
 */
package com.vellalio.sdk.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.util.MgLog;
import com.vellalio.sdk.view.OnClick;

public class ExitGameDialog extends Dialog {
    private final Context mContext;
    public View mContentView;
    /**
     * Called directly on confirm, so it must not be null.
     */
    private final Callback mCallBack;

    public ExitGameDialog(Context context, Callback callback) {
        super(context);
        this.mContext = context;
        this.mCallBack = callback;

        // Back and outside touches close it without calling the callback, just like cancel.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // A context equal to its application context is rejected.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("ExitGameDialog of Context can't be ApplicationContext!!!");
        }
        // The title feature is requested here, before onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * mContentView must already be set by onCreate, since every view is looked up inside it by
     * resource name.
     */
    private void initView() {
        ((TextView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_username")))
                .setText(UserManager.getInstance().getUsername(getContext()));
        TextView cancelView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_cancel"));
        TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_confirm"));

        cancelView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // showing.
                mCallBack.confirm();
                dismiss();
            }
        }));
    }

    public View getContentView() {
        // Inflated without a parent; the layout is found by name through MResource.
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalio_layout_dialog_exit_game"), null);
    }

    public void initDialog() {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures while inflating or wiring are logged and swallowed.
        try {
            mContentView = getContentView();
            setContentView(mContentView);
            initDialog();
        } catch (Exception e) {
            MgLog.msg(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Shown only for an Activity that is not finishing, yet the window attributes below are
        // applied either way.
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
            // Keeps the window focusable and able to work with the input method.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface Callback {
        void confirm();
    }
}
