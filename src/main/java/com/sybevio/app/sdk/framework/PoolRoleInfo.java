/*
 * Plain mutable holder for one role report: each setter stores its value unchecked and each getter
 * returns it unchanged, so unset strings stay null.
 */
package com.sybevio.app.sdk.framework;

/**
 * A role report. callType "1": entered the game, "2": role created, "3": level up.
 */
public class PoolRoleInfo {
    /**
     * Kept as text, so a report kind is given as a String such as "1", not as an int, and other
     * values are not rejected here.
     */
    private String callType;
    private String roleID;
    private String roleName;
    /**
     * The level is a String too, so no numeric order or range is enforced on it.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * A primitive long, so an unset creation time reads 0, not null.
     */
    private long roleCTime;
    private String custom;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /** Role creation time, seconds since the epoch. */
    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
