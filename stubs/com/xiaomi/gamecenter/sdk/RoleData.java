/*
 * Holds a role report as seven text fields, set by setters and read back only through toString.
 */
package com.xiaomi.gamecenter.sdk;

/** Part of the channel SDK stand-in: a role report. */
public class RoleData {
    private String level;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String zoneId;
    private String zoneName;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return "RoleData{level=" + level + ", roleId=" + roleId + ", roleName=" + roleName + ", serverId=" + serverId
                + ", serverName=" + serverName + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
    }
}
