package com.vellalio.sdk.mvp.presenter2.gift;

import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.listener.OnInterfaceCalledData;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

/** Gift centre and my gifts: the lists (paged like OrderPresenter) and the claim, whose data is the gift's code. */
public class GiftPresenter extends BasePresenter {
    /**
     * Separate loaders, so the two lists page apart on one presenter.
     */
    private final PageLoader<GiftItem> gifts = new PageLoader<>();
    private final PageLoader<MyGiftItem> myGifts = new PageLoader<>();

    /**
     * Needs an attached IGiftView; myGift needs an IMyGiftView. Only a success reaches the view.
     */
    public void gift(final boolean isRefresh) {
        send(ServiceApi2.getInstance().gift(username(), token(), gifts.page(isRefresh)), (isSuccess, data) -> {
            if (isSuccess) {
                ((IViewContract.IGiftView) getView()).giftList(gifts.add(getView(), isRefresh, data));
            }
        });
    }

    public void myGift(final boolean isRefresh) {
        send(ServiceApi2.getInstance().myGift(username(), token(), myGifts.page(isRefresh)), (isSuccess, data) -> {
            if (isSuccess) {
                ((IViewContract.IMyGiftView) getView()).myGiftList(myGifts.add(getView(), isRefresh, data));
            }
        });
    }

    public void giftReceive(String id, final OnInterfaceCalledData call) {
        // The caller gets the flag and the data, the gift's code, unchanged.
        send(ServiceApi2.getInstance().giftReceive(username(), token(), id), call::onCall);
    }
}
