package com.rendavia.hn.sdk.inter;

import com.rendavia.hn.sdk.bean.UserExtraBean;

/**
 * The user plugin (sign-in SDK of a channel), named in the SDK's config as plugin type 1.
 */
public interface ICHUser {
    /**
     * Lets the SDK ask by method name which of the calls below this channel handles.
     */
    boolean isSupportMethod(String methodName);

    void exitGameOnExit();

    void queryAntiAddiction();

    void login();

    void loginCustom(String s);

    void switchLogin();

    void logout();

    void submitExtraData(UserExtraBean userExtraBean);

    void exit();

    boolean showAccountCenter();

    void realNameRegister();
}
