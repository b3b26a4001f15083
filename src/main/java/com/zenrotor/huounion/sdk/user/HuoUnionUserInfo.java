/*
 * Mutable bean for one role report: an event string, server id and name, role id and name, role
 * level, VIP level and an online time. Every value is stored exactly as passed, with no parsing,
 * validation or defaulting beyond Java's own field defaults.
 */
package com.zenrotor.huounion.sdk.user;

/**
 * 游戏上报的角色信息
 */
public class HuoUnionUserInfo {
    /**
     * The event kind stays a plain string: nothing here checks or converts it, and null is kept as
     * given.
     */
    private String event;
    private String serverId;
    private String serverName;
    /**
     * Unset, this stays 0, the default for a long field.
     */
    private long onlineTime;
    private String roleId;
    private String roleName;
    /**
     * Both levels are plain ints that read 0 until set, and no range is enforced on them.
     */
    private int roleLevel;
    private int roleVip;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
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

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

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
}
