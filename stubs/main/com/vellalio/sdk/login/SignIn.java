package com.vellalio.sdk.login;

import android.content.Context;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.account.UserInfo;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalio.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in (stubs/) for the SDK's login screen, which is not in this code: signs in at the account
 * service and hands the account to UserManager, as that screen does.
 */
public class SignIn {

    public static void signIn(final Context context, String username, String password, final OnInterfaceCalled call) {
        ServiceApi2.getInstance()
                .login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> data) {
                        UserManager.getInstance().setUserInfo(context, data.data);
                        call.onCall(true);
                    }

                    @Override
                    public void onFail(String e) {
                        call.onCall(false);
                    }
                });
    }
}
