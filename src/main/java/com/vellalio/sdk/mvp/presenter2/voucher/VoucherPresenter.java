package com.vellalio.sdk.mvp.presenter2.voucher;

import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

/** The voucher centre: the list (paged like OrderPresenter) and the claim. */
public class VoucherPresenter extends BasePresenter {
    private final PageLoader<VoucherItem> vouchers = new PageLoader<>();

    public void voucher(final boolean isRefresh) {
        // Needs an attached IVoucherView; only a success reaches it and moves paging on.
        send(ServiceApi2.getInstance().voucher(username(), token(), vouchers.page(isRefresh)), (isSuccess, data) -> {
            if (isSuccess) {
                ((IViewContract.IVoucherView) getView()).voucherList(vouchers.add(getView(), isRefresh, data));
            }
        });
    }

    public void voucherReceive(String id, final OnInterfaceCalled call) {
        // The caller learns only whether the claim succeeded; the response data is not passed on.
        send(ServiceApi2.getInstance().voucherReceive(username(), token(), id), (isSuccess, data) -> call.onCall(isSuccess));
    }
}
