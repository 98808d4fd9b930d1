/*
 * Carries the outcome of a login: an int user ID and name, their fuse counterparts as Strings,
 * token, suid, extension and an optional others object. The suc flag records success. The no-arg
 * constructor sets it false, both field-filling constructors set it true, and setSuc can override
 * either. Getters and setters copy values without checks.
 */
package com.rendavia.hn.sdk.bean;

public class LoginBean {
    /**
     * True only when built through a field-filling constructor or set explicitly; callers can test
     * it before reading the other fields.
     */
    private boolean suc;
    //老板用户ID
    private String fuseUserID;
    //老板用户名
    private String fuseUsername;
    private String token;
    //自定义拓展参数
    private String extension;
    private String suid;
    /**
     * An int, unlike fuseUserID which is a String, so it reads 0 on a bean built with the no-arg
     * constructor.
     */
    private int userID;
    private String username;
    //额外字段
    private Object others;

    /**
     * Represents a failed or empty login: suc is false, userID is 0 and every reference field is
     * null.
     */
    public LoginBean() {
        super();
        suc = false;
    }


    /**
     * Marks the login successful but leaves others null; use the eight-argument form when extra
     * data must travel with the result.
     */
    public LoginBean(int userID, String fuseUserID, String username, String fuseUsername, String token, String extension, String suid) {
        super();
        this.userID = userID;
        this.fuseUserID = fuseUserID;
        this.username = username;
        this.fuseUsername = fuseUsername;
        this.token = token;
        this.extension = extension;
        this.suc = true;
        this.suid = suid;
    }

    /**
     * Identical to the seven-argument constructor except that it also stores others.
     */
    public LoginBean(int userID, String fuseUserID, String username, String fuseUsername, String token, String extension, String suid, Object others) {
        super();
        this.userID = userID;
        this.fuseUserID = fuseUserID;
        this.username = username;
        this.fuseUsername = fuseUsername;
        this.token = token;
        this.extension = extension;
        this.suc = true;
        this.suid = suid;
        this.others = others;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFuseUserID() {
        return fuseUserID;
    }

    public void setFuseUserID(String fuseUserID) {
        this.fuseUserID = fuseUserID;
    }

    public String getFuseUsername() {
        return fuseUsername;
    }

    public void setFuseUsername(String fuseUsername) {
        this.fuseUsername = fuseUsername;
    }

    public Object getOthers() {
        return others;
    }

    public void setOthers(Object others) {
        this.others = others;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
