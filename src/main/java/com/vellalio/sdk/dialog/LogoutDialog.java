/*
 * Logout confirmation dialog that shows the current username from UserManager. Cancel only closes
 * it; confirm runs the caller's callback and then closes. Views are found by resource name in the
 * logout layout, and the dialog can be cancelled with the back button or a touch outside.
 */
package com.vellalio.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.base.BaseNothingDialog;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

/**
 * 退出账号
 */
public class LogoutDialog extends BaseNothingDialog {

    public interface Callback {
        void confirm();
    }

    private final Callback mCallBack;

    public LogoutDialog(Context context, Callback callBack) {
        super(context);
        this.mCallBack = callBack;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Called from initDialog after inflation, so the username is read each time the dialog is
     * created.
     */
    private void initView(){
        ((TextView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_username"))).setText(UserManager.getInstance().getUsername(getContext()));
        final TextView cancelView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_cancel"));
        final TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_confirm"));
        cancelView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                mCallBack.confirm();
                dismiss();
            }
        }));
    }

    @Override public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","vellalio_layout_dialog_logout"), null);
    }

    @Override public void initDialog() {
        initView();
    }

}
