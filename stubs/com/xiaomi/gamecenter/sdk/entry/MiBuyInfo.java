package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/** Part of the channel SDK stand-in: one purchase. */
public class MiBuyInfo {
    private String cpOrderId;
    private String cpUserInfo;
    private int count;
    private int amount;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * This stub drops the Bundle, unlike the Xiaomi SDK's MiBuyInfo, which keeps it.
     */
    public void setExtraInfo(Bundle extraInfo) {
    }
}
