/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.model;

public class RoleInfo {
    String role_id;
    int role_level;
    String role_name;
    int role_vip;
    String server_id;
    String server_name;
    int event;

    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_level(int role_level) { this.role_level = role_level; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public void setRole_vip(int role_vip) { this.role_vip = role_vip; }
    public void setServer_id(String server_id) { this.server_id = server_id; }
    public void setServer_name(String server_name) { this.server_name = server_name; }
    public void setEvent(int event) { this.event = event; }
}
