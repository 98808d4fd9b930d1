/*
 * Drives the order screens: it loads a paged order list, loads one order's details and cancels an
 * order, each through ServiceApi2. Every request carries the user's name, token and a channel id.
 * Each call first shows the view's loading indicator and hides it in the success or failure
 * callback. The request runs on an io scheduler and its result is delivered on the Android main
 * thread. Paging state lives in lastPage, and the loaded pages build up in one shared list that is
 * handed to the view whole after every page.
 */
package com.vellalio.sdk.mvp.presenter2.water;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalio.sdk.DeviceManager;
import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.water.OrderInfoBean;
import com.vellalio.sdk.bean.water.OrderItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.service.net.req.ReqOrder;
import com.vellalio.sdk.service.net.req.ReqOrderInfo;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter extends BasePresenter {
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a
     * successful page, so it stays one past the last page loaded.
     */
    private int lastPage = 1;
    /**
     * Every item loaded since the last refresh; the view receives this same list instance after
     * each page.
     */
    private final List<OrderItem> list = new ArrayList<>();

    /**
     * Requests page lastPage at 10 items per page. When isRefresh is true, paging restarts at page
     * 1 and the accumulated list is replaced instead of appended to.
     */
    public void order(final boolean isRefresh, String month, String type) {
        getView().showLoading();
        ReqOrder req = new ReqOrder();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        // Page and page size are sent as strings.
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        req.type = type;
        req.month = month;
        // 获取渠道ID
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            // 获取不到使用之前的渠道ID
            req.channel_id = DeviceManager.agentid;
        } else {
            // A non-empty HumeSDK channel string is parsed as the integer channel id.
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance()
                .order(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<OrderItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<OrderItem>> data) {
                        getView().hideLoading();
                        // lastPage still holds the page just requested, because the increment
                        // comes after this line. Requesting page 3 when the server reports
                        // lastPage 3 therefore turns on "no more".
                        getView().enableNoMore(data.data.lastPage == lastPage);
                        lastPage++;
                        // This local shadows the field and holds only the page just received.
                        List<OrderItem> list = data.data.data;
                        if (isRefresh) {
                            // The empty-state check runs only on refresh, so an empty first page
                            // shows "no data" but an empty later page does not.
                            getView().notDate(list.size() == 0);
                            // The old items are cleared here rather than before the request, so
                            // they stay visible until the new first page arrives.
                            OrderPresenter.this.list.clear();
                        }
                        OrderPresenter.this.list.addAll(list);
                        ((IViewContract.IOrderView) getView()).orderList(OrderPresenter.this.list);
                    }

                    @Override
                    public void onFail(String e) {
                        // lastPage is left unchanged on failure, so the next call asks for the
                        // same page again.
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Loads one order's details and passes the response body to the view, which must implement
     * IWaterDetailsView for the cast to work.
     */
    public void orderInfo(String type, String orderId) {
        getView().showLoading();
        ReqOrderInfo req = new ReqOrderInfo();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.type = type;
        req.orderId = orderId;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance()
                .orderInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<OrderInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderInfoBean> data) {
                        ((IViewContract.IWaterDetailsView) getView()).waterDetails(
                                data.data);
                        // The details are delivered before the loading indicator is hidden.
                        getView().hideLoading();
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Cancels an order and reports the outcome to call as true or false once the indicator is
     * hidden. call may be null, and the response body is ignored.
     */
    public void cancelOrder(String type, String orderId, final OnInterfaceCalled call) {
        getView().showLoading();
        ReqOrderInfo req = new ReqOrderInfo();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.type = type;
        req.orderId = orderId;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance()
                .cancelOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // The failure message is toasted before the caller is told false.
                        getView().showToast(e);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false);
                        }
                    }
                });
    }
}
