/*
 * Completes a successful login. It finishes the bridge's context and saves the member id,
 * username, password and current platform to the local user table. It then passes a token that
 * holds the member id and user token to the game callback.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserDb;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.user.database.UserDbDao;

/**
 * 登录成功
 */
final class LoginSuccessTask implements Runnable {
    final RKCommonJsForLlq bridge;
    final String memberId;
    final String userToken;
    final String username;
    final String password;

    LoginSuccessTask(RKCommonJsForLlq bridge, String memberId, String userToken, String username, String password) {
        this.bridge = bridge;
        this.memberId = memberId;
        this.userToken = userToken;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        bridge.context.finish();
        UserToken ut = new UserToken();
        ut.cp_mem_id = memberId;
        ut.cp_user_token = userToken;
        // The platform number becomes a string for the ch column; saveUser writes nothing when
        // memberId is empty.
        UserDb huoUnionUserDb = new UserDb(memberId, username, password, HuoUnionSDK.getInstance().getCurrentPlatform() + "");
        UserDbDao.getInstance().saveUser(huoUnionUserDb);
        HuoUnionSDK.getInstance().getGameCallback().onLoginSuccess(ut);
    }
}
