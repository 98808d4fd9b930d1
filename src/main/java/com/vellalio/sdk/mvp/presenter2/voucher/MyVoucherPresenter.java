package com.vellalio.sdk.mvp.presenter2.voucher;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** My vouchers: one type's list ("1" unused, "2" used, "3" expired; paged like OrderPresenter) and converting a code. */
public class MyVoucherPresenter extends BasePresenter {
    private final PageLoader<MyVoucherItem> vouchers = new PageLoader<>();

    public void myVoucher(final boolean isRefresh, String type) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .myVoucher(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), vouchers.page(isRefresh), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MyVoucherItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<MyVoucherItem>> data) {
                        getView().hideLoading();
                        ((IViewContract.IMyVoucherView) getView()).myVoucherList(vouchers.add(getView(), isRefresh, data.data));
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    public void voucherConvert(String code, final OnInterfaceCalled call) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .voucherConvert(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), code)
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
