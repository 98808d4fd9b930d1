/*
 * General two-button dialog with a toolbar title, a title, optional content and caller-chosen
 * button labels. It shares its layout and view ids with CopyDialog. Cancel and close only dismiss
 * the dialog, while confirm runs the callback and then dismisses. The constructor's
 * titleViewCenter flag chooses between a centered title and the layout's default placement. Back
 * press and outside touch can cancel it.
 */
package com.vellalio.sdk.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalio.sdk.base.BaseNothingDialog;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

public class NormalDialog extends BaseNothingDialog {

    public interface Callback {
        void confirm();
    }

    /**
     * Boxed flag whose false default is overwritten by the constructor with the caller's value.
     */
    private Boolean mTitleViewCenter = false;
    private final String mToolbarTitle;
    private final String mTitle;
    private final String mContent;
    private final String mCancel;
    private final String mConfirm;
    private final Callback mCallBack;

    /**
     * Stored as a field but used only inside initView.
     */
    private TextView titleView;

    public NormalDialog(Context context,
                        Boolean titleViewCenter,
                        String toolbarTitle,
                        String title,
                        String content,
                        String cancel,
                        String confirm,
                        Callback callBack) {
        super(context);
        this.mTitleViewCenter = titleViewCenter;
        this.mToolbarTitle = toolbarTitle;
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mCallBack = callBack;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView(){
        ((TextView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_toolbar_title"))).setText(mToolbarTitle);
        titleView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_title"));
        LinearLayout rootView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_root"));
        titleView.setText(mTitle);
        // Centering sets the root LinearLayout's gravity and removes the title's start margin, so
        // the title sits exactly in the middle. The cast requires the title's parent in the layout
        // to be a LinearLayout.
        if (mTitleViewCenter) {
            rootView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleLp.setMarginStart(0);
            titleView.setLayoutParams(titleLp);
        }
        ((ImageView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_close"))).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        TextView contentView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_content"));
        // The content stays in its layout-defined visibility unless mContent is non-empty, so a
        // null or empty content adds no text.
        if(!TextUtils.isEmpty(mContent)){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(mContent);
        }
        TextView cancelView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_cancel"));
        // The labels are set as given, so a null label leaves the button without text.
        cancelView.setText(mCancel);
        TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_confirm"));
        confirmView.setText(mConfirm);
        cancelView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                mCallBack.confirm();
                dismiss();
            }
        }));
    }

    @Override public View getContentView() {
        // Inflated with a null parent, so the root's XML layout params are not applied during
        // inflation.
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","vellalio_layout_dialog_normal"), null);
    }

    @Override public void initDialog() {
        initView();
    }

}
