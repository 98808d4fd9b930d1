package com.vellalio.sdk.mvp.presenter2.my;

import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

/** The customer-service FAQ list, paged like OrderPresenter. */
public class ServicePresenter extends BasePresenter {
    private final PageLoader<IssueItem> issues = new PageLoader<>();

    /**
     * Needs an attached IServiceView. A failure leaves the page count as it was, so a retry asks
     * for the same page.
     */
    public void service(final boolean isRefresh) {
        send(ServiceApi2.getInstance().service(username(), token(), issues.page(isRefresh)), (isSuccess, data) -> {
            if (isSuccess) {
                ((IViewContract.IServiceView) getView()).service(issues.add(getView(), isRefresh, data));
            }
        });
    }
}
