package com.vellalio.sdk.mvp.presenter2.voucher;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The voucher centre: the list (paged like OrderPresenter) and the claim. */
public class VoucherPresenter extends BasePresenter {
    private final PageLoader<VoucherItem> vouchers = new PageLoader<>();

    public void voucher(final boolean isRefresh) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .voucher(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), vouchers.page(isRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<VoucherItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<VoucherItem>> data) {
                        getView().hideLoading();
                        ((IViewContract.IVoucherView) getView()).voucherList(vouchers.add(getView(), isRefresh, data.data));
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    public void voucherReceive(String id, final OnInterfaceCalled call) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .voucherReceive(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getView().hideLoading();
                        call.onCall(true);
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                        call.onCall(false);
                    }
                });
    }
}
