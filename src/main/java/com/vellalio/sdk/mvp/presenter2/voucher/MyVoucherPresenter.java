package com.vellalio.sdk.mvp.presenter2.voucher;

import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

/** My vouchers: one type's list ("1" unused, "2" used, "3" expired; paged like OrderPresenter) and converting a code. */
public class MyVoucherPresenter extends BasePresenter {
    private final PageLoader<MyVoucherItem> vouchers = new PageLoader<>();

    /**
     * The loader does not track type, so switching type needs isRefresh true; otherwise the new
     * type is asked for from the old page count.
     */
    public void myVoucher(final boolean isRefresh, String type) {
        send(ServiceApi2.getInstance().myVoucher(username(), token(), vouchers.page(isRefresh), type), (isSuccess, data) -> {
            if (isSuccess) {
                ((IViewContract.IMyVoucherView) getView()).myVoucherList(vouchers.add(getView(), isRefresh, data));
            }
        });
    }

    public void voucherConvert(String code, final OnInterfaceCalled call) {
        // Only the flag is passed on; the response data is dropped.
        send(ServiceApi2.getInstance().voucherConvert(username(), token(), code), (isSuccess, data) -> call.onCall(isSuccess));
    }
}
