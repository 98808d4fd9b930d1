package com.vellalio.sdk.mvp.presenter2.my;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The customer-service FAQ list, paged like OrderPresenter. */
public class ServicePresenter extends BasePresenter {
    private final PageLoader<IssueItem> issues = new PageLoader<>();

    public void service(final boolean isRefresh) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .service(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), issues.page(isRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<IssueItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<IssueItem>> data) {
                        getView().hideLoading();
                        ((IViewContract.IServiceView) getView()).service(issues.add(getView(), isRefresh, data.data));
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }
}
