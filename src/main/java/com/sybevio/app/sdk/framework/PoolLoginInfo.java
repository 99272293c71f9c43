/*
 * Plain holder of a channel login. Every field starts as null until a setter runs, and
 * PoolLoginChecker sends the fields as form values.
 */
package com.sybevio.app.sdk.framework;

/**
 * The login the game receives once the pool server has checked the channel's openId and token.
 */
public class PoolLoginInfo {
    private String openId;
    private String token;
    private String timestamp;
    private String custom;
    private String userName;

    /**
     * The getter is spelled getOpenID and the setter setOpenId. Both read and write the same
     * openId field.
     */
    public String getOpenID() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
