/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.model;

/** The signed-in account; Gson turns it into the aggregator's HuoLogincallBack (same field names). */
public class LogincallBack {
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public LogincallBack(String mem_id, String user_token, AuthInfo authInfo) {
        this.mem_id = mem_id;
        this.user_token = user_token;
        this.authInfo = authInfo;
    }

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
