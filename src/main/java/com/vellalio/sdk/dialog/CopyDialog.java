/*
 * Dialog that shows a piece of text and, on confirm, copies the displayed content to the
 * clipboard, runs the caller's callback and closes. It reuses the vellalio_layout_dialog_normal
 * layout and finds views by resource name through MResource. Each click listener is wrapped by
 * OnClick.setOnClickListener. Unlike the base dialog, it can be cancelled with the back button or
 * a touch outside.
 */
package com.vellalio.sdk.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalio.sdk.base.BaseNothingDialog;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

public class CopyDialog extends BaseNothingDialog {

    public interface Callback {
        void confirm();
    }

    private final String mToolbarTitle;
    private final String mTitle;
    private final String mContent;
    private final String mConfirm;
    private final Callback mCallBack;

    public CopyDialog(Context context,
                      String toolbarTitle,
                      String title,
                      String content,
                      String confirm,
                      Callback callBack) {
        super(context);
        this.mToolbarTitle = toolbarTitle;
        this.mTitle = title;
        this.mContent = content;
        this.mConfirm = confirm;
        this.mCallBack = callBack;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Runs from initDialog once mContentView is inflated. Each lookup assumes the layout contains
     * that named id.
     */
    private void initView(){
        ((TextView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_toolbar_title"))).setText(mToolbarTitle);
        ((TextView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_title"))).setText(mTitle);
        ((ImageView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_close"))).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        final TextView contentView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_content"));
        // When the content is null or empty, the content view keeps the visibility set in the
        // layout.
        if(!TextUtils.isEmpty(mContent)){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(mContent);
        }
        final TextView cancelView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_cancel"));
        // The cancel label is fixed here and not taken from a constructor argument.
        cancelView.setText("取消");
        final TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_normal_confirm"));
        confirmView.setText(mConfirm);
        cancelView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The copied text is read from contentView at click time. That is mContent when it
                // was non-empty; otherwise it is whatever text the layout set.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("copy gift code", contentView.getText().toString());
                // When no clipboard service is returned, the copy is skipped, but the callback
                // below still runs.
                if(cmb!=null) cmb.setPrimaryClip(mClipData);
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                mCallBack.confirm();
                dismiss();
            }
        }));
    }

    @Override public View getContentView() {
        // Inflated with a null parent, so the root view's XML layout params are not applied during
        // inflation.
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","vellalio_layout_dialog_normal"), null);
    }

    @Override public void initDialog() {
        initView();
    }

}
