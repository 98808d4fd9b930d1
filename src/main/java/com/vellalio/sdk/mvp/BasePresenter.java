package com.vellalio.sdk.mvp;

/** Holds the page a presenter answers to, from attachView until detachView. */
public class BasePresenter {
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
}
