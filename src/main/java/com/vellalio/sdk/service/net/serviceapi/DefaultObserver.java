package com.vellalio.sdk.service.net.serviceapi;

import com.vellalio.sdk.bean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Sorts the service's answers: onSuccess for code SUCCESS, onFail with the reason for the rest and for network errors. */
public abstract class DefaultObserver<T extends BaseResponse<?>> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(String e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // A reply with any other code still arrives here, not in onError.
        if (response.code == BaseResponse.SUCCESS) {
            onSuccess(response);
        } else {
            onFail(response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable, parse errors included, gets this one message; the cause is dropped.
        onFail("网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
