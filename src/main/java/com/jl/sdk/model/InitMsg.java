package com.jl.sdk.model;

/** The server's init reply: the session and token for later requests, and the service contacts. */
public class InitMsg {
    private final boolean result;
    /**
     * All fields are final. When built by JSONParse, the strings are "" rather than null.
     */
    private final String sessid, token, qq, phone;

    public InitMsg(boolean result, String sessid, String token, String qq, String phone) {
        this.result = result;
        this.sessid = sessid;
        this.token = token;
        this.qq = qq;
        this.phone = phone;
    }

    public boolean isResult() {
        return result;
    }

    public String getSessid() {
        return sessid;
    }

    public String getToken() {
        return token;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }
}
