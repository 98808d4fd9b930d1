package com.zenrotor.huounion.sdk.user;

/**
 * 游戏上报的角色信息; event: 1 进入服务器, 2 创建角色, 3 其他
 */
public class HuoUnionUserInfo {
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int roleVip;
    private String serverId;
    private String serverName;
    private String event;
    /**
     * onlineTime and role_balance have setters only; nothing here reads them back.
     */
    private long onlineTime;
    private long role_balance;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        // The event code is kept as text, e.g. "1" rather than 1.
        this.event = event;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setRole_balance(long role_balance) {
        this.role_balance = role_balance;
    }
}
