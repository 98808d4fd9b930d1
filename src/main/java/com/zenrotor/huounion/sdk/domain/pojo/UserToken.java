package com.zenrotor.huounion.sdk.domain.pojo;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * 交给游戏的登录凭证
 */
@NotProguard
public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
    public String cp_open_id;
    /**
     * Defaults to unverified with empty strings, kept when Mem.toUserToken gets is_auth 0.
     */
    public AuthInfo authInfo = new AuthInfo(false, "", "", "");

    /**
     * 实名认证信息
     */
    @NotProguard
    public static class AuthInfo {
        public boolean isAuthentication;
        public String birthday;
        public String realname;
        public String idNumber;

        public AuthInfo(boolean isAuthentication, String birthday, String realname, String idNumber) {
            this.isAuthentication = isAuthentication;
            this.birthday = birthday;
            this.realname = realname;
            this.idNumber = idNumber;
        }
    }
}
