package com.zenrotor.huounion.sdk.domain.pojo;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * 渠道登录得到的账号, is_auth: 2 已实名, 1 未实名
 */
@NotProguard
public class Mem {
    final String memId;
    final String token;
    int is_auth;
    String real_name;
    String id_card;

    public Mem(String memId, String token) {
        this.memId = memId;
        this.token = token;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public UserToken toUserToken() {
        UserToken token = new UserToken();
        token.cp_mem_id = memId;
        token.cp_user_token = this.token;
        // The open id is the same value as the member id.
        token.cp_open_id = memId;
        // is_auth 0 means no auth state came back, so the default unverified AuthInfo is kept. The
        // birthday is left empty.
        if (is_auth != 0) {
            token.authInfo = new UserToken.AuthInfo(is_auth == 2, "", real_name, id_card);
        }
        return token;
    }
}
