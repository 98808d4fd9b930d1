/*
 * Implements ICHUser with no behaviour: every void method does nothing and both boolean methods
 * return false. A subclass can therefore override only the calls it supports.
 */
package com.rendavia.hn.sdk.facilitators;

import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.inter.ICHUser;

public class CHUserAdapter implements ICHUser {
    @Override
    public boolean isSupportMethod(String methodName) {

        // Returns false for any name, so callers are told that no method here is supported.
        return false;
    }

    //用户行为（对sdk退出接口的拦截回调）
    @Override
    public void exitGameOnExit() {


    }

    //用户行为（调用sdk查询防沉迷接口）
    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void login() {


    }

    @Override
    public void loginCustom(String s) {
    }

    //用户行为（调用sdk账户切换接口）
    @Override
    public void switchLogin() {

    }

    //用户行为（调用sdk退出账户注销登录）
    @Override
    public void logout() {

    }

    @Override
    public void submitExtraData(UserExtraBean userExtraBean) {


    }

    //用户行为（调用sdk退出接口）
    @Override
    public void exit() {

    }

    //用户行为（调用sdk账户管理接口）
    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void realNameRegister() {

    }


}
