package com.jl.sdk.model;

/** What login hands the game: result "success" or "fail", the message, and the player's uid, game token and time. */
public class LoginMessageinfo {
    /**
     * Every field is null until set, so read result ("success" or "fail") before trusting uid,
     * gametoken or time.
     */
    private String result, msg, uid, gametoken, time, sessid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * sessid travels with the login result as well, though the class comment leaves it out.
     */
    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }
}
