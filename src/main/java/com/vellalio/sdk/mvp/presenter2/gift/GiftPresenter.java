package com.vellalio.sdk.mvp.presenter2.gift;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.listener.OnInterfaceCalledData;
import com.vellalio.sdk.mvp.BasePresenter;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.PageLoader;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Gift centre and my gifts: the lists (paged like OrderPresenter) and the claim, whose data is the gift's code. */
public class GiftPresenter extends BasePresenter {
    private final PageLoader<GiftItem> gifts = new PageLoader<>();
    private final PageLoader<MyGiftItem> myGifts = new PageLoader<>();

    public void gift(final boolean isRefresh) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .gift(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), gifts.page(isRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<GiftItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<GiftItem>> data) {
                        getView().hideLoading();
                        ((IViewContract.IGiftView) getView()).giftList(gifts.add(getView(), isRefresh, data.data));
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    public void myGift(final boolean isRefresh) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .myGift(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), myGifts.page(isRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MyGiftItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<MyGiftItem>> data) {
                        getView().hideLoading();
                        ((IViewContract.IMyGiftView) getView()).myGiftList(myGifts.add(getView(), isRefresh, data.data));
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                    }
                });
    }

    public void giftReceive(String id, final OnInterfaceCalledData call) {
        getView().showLoading();
        UserManager user = UserManager.getInstance();
        ServiceApi2.getInstance()
                .giftReceive(user.getUsername(getView().getContext(), false), user.getToken(getView().getContext()), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        getView().hideLoading();
                        call.onCall(true, data.data);
                    }

                    @Override
                    public void onFail(String e) {
                        getView().showToast(e);
                        getView().hideLoading();
                        call.onCall(false, null);
                    }
                });
    }
}
