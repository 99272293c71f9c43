/*
 * Visitor registration reply body: the generated uid, account name, password and token. These line
 * up with the arguments of VisitorLoginModel.saveAccount.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 注册（游客）结果
 */
public class ResultRegisterBody {

    // 用户id
    private String uid;
    // 账号
    private String userName;
    // 密码
    private String pwd;
    // 登录token
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getToken() {
        return token;
    }
}
