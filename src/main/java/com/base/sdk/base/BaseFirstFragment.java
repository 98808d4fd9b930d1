/*
 * Abstract fragment base that builds its view through subclass hooks and implements the
 * refresh-view contract with a progress dialog, a toast and an empty-data label. onCreateView asks
 * the subclass for the content view, takes the context from that view when none is set, then calls
 * initFragment and looks up the not_data label. Any exception in that sequence is printed and the
 * fragment returns no view. The dialog is built from mContext on the first showLoading call and
 * reused, and onDestroy dismisses it if it is still showing. Style, layout and view ids are
 * resolved by name at runtime through MResource.
 */
package com.base.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.util.MResource;

public abstract class BaseFirstFragment extends Fragment implements IViewContract.IRefreshView{

    /**
     * Set to true on each onResume and never reset to false in this class.
     */
    protected boolean mFragmentHasLoad = false;
    private TextView notDataView;

    protected Context mContext;
    public View mContentView;
    private Dialog mProgress;
    private TextView mTipView;

    /**
     * Fragment初始化的时候调用
     * */
    public  abstract void initFragment();

    /**
     * 加载布局
     * */
    public  abstract View getContentView();

    /**
     * 第一次加载数据
     * */
    public  abstract void firstLoadData();

    public  abstract void closePageFragment();

    private void initView(){
        notDataView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","not_data"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try{
            mContentView = getContentView();
            // The context is taken from the view only when it is still null, so a value a subclass
            // set earlier is kept.
            if (mContentView != null && mContext == null) {
                mContext = mContentView.getContext();
            }
            // initFragment runs after mContentView and mContext are assigned, so subclasses can
            // use both here.
            initFragment();
            initView();
            return mContentView;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentHasLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void enableNoMore(boolean enable) {

    }

    @Override
    public void notDate(boolean show) {
        // Needs the not_data view found in onCreateView; hiding uses INVISIBLE, so the label keeps
        // its layout space.
        notDataView.setVisibility(show?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoading(String message) {
        // The dialog is created once and reused, so mContext must already be set by onCreateView.
        if (mProgress == null) {
            createDialog(mContext);
        }
        showProgress(message);
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            createDialog(mContext);
        }
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String string) {
        Toast.makeText(mContext,string,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        // getActivity is null when the fragment is not attached, so this must be called while
        // attached.
        getActivity().finish();
    }

    private void createDialog(Context context) {
        // The dialog is neither cancelable nor closed by outside touches, so only hideLoading or
        // onDestroy dismiss it.
        mProgress = new Dialog(context, MResource.getIdByName(context, "style", "vellalio_base_style_customDialog"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout",
                "base_fragment_progress_dialog"), null);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        mTipView = (TextView) view.findViewById(MResource.getIdByName(context, "id",
                "id_progress_tv_tip"));
        mProgress.setContentView(view);
    }

    private void showProgress(String message) {
        // mTipView is assigned only in createDialog, so this must run after the dialog exists.
        mTipView.setText(message);
        mProgress.show();
    }

    private void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found, returning null
     * when the chain ends without one.
     */
    private Activity scanForActivity(Context context) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }
}
