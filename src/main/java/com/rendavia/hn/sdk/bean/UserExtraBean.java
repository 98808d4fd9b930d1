/*
 * Holds role and server data for a game event report. dataType selects the event kind from the
 * TYPE_ constants. Apart from getMroleCTime, every getter and setter copies the field straight
 * through. getMroleCTime substitutes a fixed creation-time string when none was set, so it never
 * returns null.
 */
package com.rendavia.hn.sdk.bean;

public class UserExtraBean {
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;
    /**
     * Shares the value 1 with TYPE_SELECT_SERVER, so a dataType of 1 cannot tell these two apart.
     */
    public static final int TYPE_LEVEL_UP_REPORT = 1;
    public static final int TYPE_EXIT_GAME = 5;
    public static final int TYPE_LEVEL_UP = 4;
    /**
     * Matches the field comment below, where 1 means selecting a server.
     */
    public static final int TYPE_SELECT_SERVER = 1;
    //上报类型：1.选择服务器 2.创建角色/游戏开始 3.游戏中（登录游戏）4.角色升级5,退出游戏
    private int dataType;
    /**
     * No getter or setter touches this field.
     */
    private String extraDate;
    //游戏名称
    private String gameName;
    private int moneyNum;
    private String mroleCTime;
    //自定义拓展参数
    private Object others;
    private String roleGameName;
    private String roleID;
    /**
     * Role level is a String here, while serverID and moneyNum are ints; callers must convert to
     * match.
     */
    private String roleLevel;
    private String roleName;
    //vip等级
    private String roleVIP;
    private int serverID;
    private String serverName;


    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    /**
     * Only null triggers the default; an empty string that was set is returned unchanged.
     */
    public String getMroleCTime() {
        //未设置时返回固定的默认创建时间
        if (mroleCTime == null) {
            return "2017082118";
        }
        return mroleCTime;
    }

    public void setMroleCTime(String mroleCTime) {
        this.mroleCTime = mroleCTime;
    }

    public Object getOthers() {
        return others;
    }

    public void setOthers(Object others) {
        this.others = others;
    }

    public String getRoleGameName() {
        return roleGameName;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleVIP() {
        return roleVIP;
    }

    public void setRoleVIP(String roleVIP) {
        this.roleVIP = roleVIP;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
