/*
 * Immutable pair of account uid and login token. Both values are set once in the constructor and
 * are only read afterwards, including by toString.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 登录成功后回调游戏的账号信息
 */
public class LoginInfo {

    private String uid;
    private String token;

    public LoginInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo{uid='" + uid + "', token='" + token + "'}";
    }
}
