package com.vellalio.sdk.mvp;

import android.content.Context;

import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.bean.water.OrderInfoBean;
import com.vellalio.sdk.bean.water.OrderItem;

import java.util.List;

/** What the presenters call on the pages. */
public interface IViewContract {

    /** A page: loading, toasts, and for lists the "no more" and "no data" states. */
    interface IRefreshView {
        Context getContext();

        void showLoading(String message);

        void showLoading();

        void hideLoading();

        void showErr();

        void showToast(String string);

        void close();

        /**
         * True once the last page has arrived; pages turn load-more off then.
         */
        void enableNoMore(boolean enable);

        /**
         * Told on each refresh: true when page 1 brought no rows.
         */
        void notDate(boolean show);
    }

    /**
     * A presenter casts its attached view to one of these, so the attached page must implement the
     * one that presenter calls.
     */
    interface IGiftView extends IRefreshView {
        void giftList(List<GiftItem> list);
    }

    interface IMyGiftView extends IRefreshView {
        void myGiftList(List<MyGiftItem> list);
    }

    interface IServiceView extends IRefreshView {
        void service(List<IssueItem> list);
    }

    interface IVoucherView extends IRefreshView {
        void voucherList(List<VoucherItem> list);
    }

    interface IMyVoucherView extends IRefreshView {
        void myVoucherList(List<MyVoucherItem> list);
    }

    interface IOrderView extends IRefreshView {
        void orderList(List<OrderItem> list);
    }

    interface IWaterDetailsView extends IRefreshView {
        void waterDetails(OrderInfoBean bean);
    }
}
