/*
 * Holds what the game passes in for one purchase. PoolPayCreateOrder copies every field into the
 * order form as it is. No setter checks or converts its value, so an unset field is sent as null.
 */
package com.sybevio.app.sdk.framework;

/**
 * What the game buys. The amount is in yuan, as a decimal string.
 */
public class PoolPayInfo {
    private String amount;
    private String productID;
    private String productName;
    private String roleID;
    private String roleName;
    /**
     * The role level is kept as a string here, while PoolReport.reportRoleDataEvent takes it as an
     * int.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * The custom value is passed to the server unchanged as the order's custom form field.
     */
    private String custom;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
