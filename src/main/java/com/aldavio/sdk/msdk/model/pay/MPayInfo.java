/*
 * A mutable bean handed from the game into pay: amount, order, role, server, product and party
 * fields, plus the login token and the SDK server's order number and pass-through. Every String
 * field starts as an empty string and the numbers start at zero, so an unset field reads back
 * without a null check until a setter stores null.
 */
package com.aldavio.sdk.msdk.model.pay;

import com.aldavio.sdk.msdk.utils.LogUtil;

/**
 * 支付信息: what the game pays for, and the order number the server gives it.
 */
public class MPayInfo {
    /** 充值金额 */
    private float dmoney;
    /** 游戏订单号 */
    private String doid = "";
    /** 角色ID */
    private String drid = "";
    /** 角色名 */
    private String drname = "";
    /** 角色等级 */
    private int drlevel;
    /** 服务器ID */
    private String dsid = "";
    /** 服务器名 */
    private String dsname = "";
    /** 游戏透传参数 */
    private String dext = "";
    /**
     * The product fields describe the item bought; productNum starts at 0 like the other ints.
     */
    private String productId = "";
    private String productName = "";
    private String productDesc = "";
    private int productNum;
    /**
     * Role and party details extend the role fields above.
     */
    private String roleType = "";
    private String roleGender = "";
    private String partyId = "";
    private String partyName = "";
    private String partyRank = "";
    /** 登录返回的 login_token */
    private String access_token = "";
    /** SDK 服务器的订单号 */
    private String moid = "";
    /** 平台透传参数 */
    private String ext = "";

    /**
     * A float amount: a value such as 0.1 is not exact in binary, so round it before turning it
     * into cents.
     */
    public float getDmoney() {
        return dmoney;
    }

    /**
     * No check: zero or negative amounts are stored as given.
     */
    public void setDmoney(float dmoney) {
        this.dmoney = dmoney;
    }

    public String getDoid() {
        return doid;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public int getDrlevel() {
        return drlevel;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setDrlevel(int drlevel) {
        this.drlevel = drlevel;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getDext() {
        return dext;
    }

    public void setDext(String dext) {
        this.dext = dext;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRank() {
        return partyRank;
    }

    public void setPartyRank(String partyRank) {
        this.partyRank = partyRank;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMoid() {
        return moid;
    }

    /**
     * Empty until set; because showStringLog prints it, a blank moid in the log means no server
     * order number was stored.
     */
    public void setMoid(String moid) {
        this.moid = moid;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Logs only doid, dmoney, productName, drid, dsid and moid at warning level under the SDK tag;
     * the token and pass-through fields are left out, and a null field prints as null.
     */
    public void showStringLog() {
        LogUtil.w("MPayInfo{doid=" + doid + ", dmoney=" + dmoney + ", productName=" + productName
                + ", drid=" + drid + ", dsid=" + dsid + ", moid=" + moid + "}");
    }
}
