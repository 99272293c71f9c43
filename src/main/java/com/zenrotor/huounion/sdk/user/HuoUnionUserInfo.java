/*
 * Holds one role event as the game reports it. HuoUnionUserFetcher keeps the last one, and
 * PayRunnable sends its role id, name, level and server name with each order.
 */
package com.zenrotor.huounion.sdk.user;

/**
 * A role event: the role and its server (event 2: role created, 3: level up).
 */
public class HuoUnionUserInfo {
    private String event;
    private String serverId;
    private String serverName;
    /**
     * Sent as role_id; if it is null, the HashMap simply holds null for that key.
     */
    private String roleId;
    private String roleName;
    /**
     * Sent as role_level through String.valueOf, so 188 goes out as "188".
     */
    private int roleLevel;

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

    public void setRoleVip(int roleVip) {
    }
}
