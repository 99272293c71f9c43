/*
 * Carries one game order from the game to the payment screen. The game fills the thirteen string
 * fields through setters, and JqGameHandler.pay passes the object to PayActivity.newIntent. The
 * Parcelable methods flatten it and rebuild it on the other side. RequestParamsFactory.orderParams
 * later turns every field into a request parameter and sends an empty string for any field left
 * null. Nothing here validates a field, so an unset value simply travels as null.
 */
package com.belvenor.jqgamesdk.bean.cp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏的支付订单信息（经 Intent 传给支付界面）
 */
public class PaymentInfo implements Parcelable {

    private String cpBillNo;
    /**
     * The amount stays a String and is sent to the server exactly as set. Nothing here parses or
     * range-checks it.
     */
    private String orderAmount;
    private String uid;
    private String subject;
    private String productId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String partyName;
    private String extraInfo;
    private String remark;

    public PaymentInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so adding, removing or reordering a field in only one of the two methods shifts every
     * later value into the wrong field. A null written by writeString comes back as null.
     */
    protected PaymentInfo(Parcel in) {
        cpBillNo = in.readString();
        orderAmount = in.readString();
        uid = in.readString();
        subject = in.readString();
        productId = in.readString();
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        roleLevel = in.readString();
        partyName = in.readString();
        extraInfo = in.readString();
        remark = in.readString();
    }

    /**
     * The Android framework calls createFromParcel when it unpacks the Intent extra. It calls
     * newArray for typed arrays.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay identical to the read order in the Parcel constructor above.
        dest.writeString(cpBillNo);
        dest.writeString(orderAmount);
        dest.writeString(uid);
        dest.writeString(subject);
        dest.writeString(productId);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(partyName);
        dest.writeString(extraInfo);
        dest.writeString(remark);
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints every field, uid included, for logging. Unset fields appear as null.
        return "PaymentInfo{cpBillNo='" + cpBillNo
                + "', orderAmount='" + orderAmount
                + "', uid='" + uid
                + "', subject='" + subject
                + "', productId='" + productId
                + "', serverId='" + serverId
                + "', serverName='" + serverName
                + "', roleId='" + roleId
                + "', roleName='" + roleName
                + "', roleLevel='" + roleLevel
                + "', partyName='" + partyName
                + "', extraInfo='" + extraInfo
                + "', remark='" + remark + "'}";
    }
}
