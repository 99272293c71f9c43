/*
 * Reply body of the fusion login request. It gives the platform uid, account name and token for
 * the channel user whose ids were sent.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 融合登录结果
 */
public class ResultFusionLoginBody {

    // 用户id
    private String uid;
    // 账号
    private String userName;
    // 登录token
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
