package com.zenrotor.huounion.sdk.domain.pojo;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * 页面返回的用户信息
 */
@NotProguard
public class User {
    public String cp_mem_id;

    /**
     * 页面返回的实名认证信息, is_auth == 2 为已认证
     */
    @NotProguard
    public static class InnerAuthInfo {
        public int is_auth;
        public String birthday;
        public String real_name;
        public String id_card;
    }
}
