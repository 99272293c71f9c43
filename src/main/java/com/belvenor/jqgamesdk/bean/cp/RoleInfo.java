/*
 * Mutable holder for the player's role and game server, which the game fills through setters.
 * JqGameHandler.commitRoleInfo passes it on to FusionSdk unchanged. Every field is a string, so
 * ids, level and creation time keep whatever format the game supplies, and unset fields stay null.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 游戏角色信息
 */
public class RoleInfo {

    private String uid;
    private String gameServerId;
    private String gameServerName;
    private String roleId;
    private String roleName;
    private String roleLev;
    private String roleCreateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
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

    public String getRoleLev() {
        return roleLev;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    /**
     * Apart from this setter, only toString reads roleCreateTime within this class.
     */
    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    @Override
    public String toString() {
        return "RoleInfo{uid='" + uid + "', gameServerId='" + gameServerId + "', gameServerName='" + gameServerName
                + "', roleId='" + roleId + "', roleName='" + roleName + "', roleLev='" + roleLev
                + "', roleCreateTime='" + roleCreateTime + "'}";
    }
}
