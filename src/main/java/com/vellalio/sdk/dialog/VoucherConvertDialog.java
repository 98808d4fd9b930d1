/*
 * Dialog for entering a code. The convert button is enabled only while the trimmed input is
 * non-empty, and a click passes the trimmed code to the callback given through setCallback.
 * Converting does not close the dialog, so closing is left to the caller, the close icon, the back
 * button or a touch outside.
 */
package com.vellalio.sdk.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalio.sdk.base.BaseNothingDialog;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

public class VoucherConvertDialog extends BaseNothingDialog {

    public interface Callback {
        void confirm(String code);
    }

    /**
     * Not final and assigned after construction, so setCallback must be called before the convert
     * button can be clicked.
     */
    private Callback mCallBack;

    public VoucherConvertDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView(){
        final EditText codeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_code"));

        ((ImageView)mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_close"))).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        }));
        final TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_convert"));
        // The watcher runs only on edits, so the button's state before the first keystroke comes
        // from the layout.
        codeView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed on every text change. For example, typing only spaces trims to empty
                // and keeps the button disabled.
                confirmView.setEnabled(!TextUtils.isEmpty(codeView.getText().toString().trim()));
            }
            @Override public void afterTextChanged(Editable editable) {
            }
        });
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Trimmed again here so that surrounding spaces never reach the callback; " AB12 "
                // becomes "AB12".
                mCallBack.confirm(codeView.getText().toString().trim());
            }
        }));
    }

    @Override public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","vellalio_layout_dialog_voucher_convert"), null);
    }

    @Override public void initDialog() {
        initView();
    }

    /**
     * Replaces any earlier callback and can be called before or after the dialog is shown.
     */
    public void setCallback(Callback callBack) {
        this.mCallBack = callBack;
    }

}
