package com.vellalio.sdk.mvp;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Holds the page a presenter answers to, from attachView until detachView. */
public class BasePresenter {
    /**
     * Null before attachView and after detachView. The helpers below call getView unchecked, so
     * they need an attached view.
     */
    private IViewContract.IRefreshView view;

    public void attachView(IViewContract.IRefreshView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public IViewContract.IRefreshView getView() {
        return view;
    }

    /** What a request hands back once the service has answered, after loading is hidden. */
    protected interface Answer<T> {
        void onAnswer(boolean isSuccess, T data);
    }

    protected String username() {
        // Gives the same name as the one-argument form.
        return UserManager.getInstance().getUsername(getView().getContext(), false);
    }

    protected String token() {
        return UserManager.getInstance().getToken(getView().getContext());
    }

    /**
     * Sends a request with the page's loading shown until the service answers, as OrderPresenter does:
     * a failure's reason is toasted and the answer gets false with null.
     */
    protected <T> void send(Observable<BaseResponse<T>> request, final Answer<T> answer) {
        // Loading shows before subscribing. The request runs on the io scheduler, and the answer
        // arrives on the main thread.
        getView().showLoading();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<T>>() {
                    @Override
                    public void onSuccess(BaseResponse<T> data) {
                        // Loading is hidden before the answer runs, on success and failure alike.
                        getView().hideLoading();
                        // data.data may still be null on success.
                        answer.onAnswer(true, data.data);
                    }

                    @Override
                    public void onFail(String e) {
                        // The reason is toasted before loading hides, and the answer then gets
                        // false with null.
                        getView().showToast(e);
                        getView().hideLoading();
                        answer.onAnswer(false, null);
                    }
                });
    }
}
