/*
 * The target type for the Gson round trip in ChannelSDK's login listener. Its public field names
 * match the JSON keys of the channel login result, so Gson fills them directly. authInfo stays
 * null when no real-name data is present, and ChannelSDK checks for that before copying it into
 * Mem.
 */
package com.zenrotor.huounion.youxiang;

import com.zenrotor.huounion.sdk.domain.NotProguard;

@NotProguard
public class HuoLogincallBack {

    /**
     * Passed with mem_id to the Mem constructor in ChannelSDK.
     */
    public String user_token;
    public String mem_id;
    //--------------------如果集成了实名认证则会有返回authInfo字段---------------------
    public AuthInfo authInfo;

    /**
     * 实名认证信息
     */
    @NotProguard
    public class AuthInfo {
        /**
         * 是否实名验证
         */
        public boolean isAuthentication = false;

        /**
         * 生日日期
         */
        public String birthday = "";

        /**
         * 真实姓名
         */
        public String realname = "";

        /**
         * 身份证号码
         */
        public String idNumber = "";

        public AuthInfo() {
        }

        /**
         * Sets all four fields directly; the no-argument constructor keeps the defaults of false
         * and empty strings.
         */
        public AuthInfo(boolean isAuthentication, String birthday, String realname, String idNumber) {
            this.isAuthentication = isAuthentication;
            this.birthday = birthday;
            this.realname = realname;
            this.idNumber = idNumber;
        }

        @Override
        public String toString() {
            return "AuthInfo{" +
                    "isAuthentication=" + isAuthentication +
                    ", birthday='" + birthday + '\'' +
                    ", realname='" + realname + '\'' +
                    ", idNumber='" + idNumber + '\'' +
                    '}';
        }
    }

    /**
     * authInfo is appended through its own toString, or as "null" when absent.
     */
    @Override
    public String toString() {
        return "HuoLogincallBack{" +
                "user_token='" + user_token + '\'' +
                ", mem_id='" + mem_id + '\'' +
                ", authInfo=" + authInfo +
                '}';
    }
}
