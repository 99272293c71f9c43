/*
 * Reply body of the real-name status check. JqGameHandler copies both values into an AuthInfo for
 * the game. Fields that are never set stay false and 0.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 实名认证状态
 */
public class ResultCheckRealNameAuthBody {

    // 是否已实名
    private boolean playerRealNameStatus;
    // 年龄段（3为成年）
    private int playerAgeStatus;

    public boolean isPlayerRealNameStatus() {
        return playerRealNameStatus;
    }

    public int getPlayerAgeStatus() {
        return playerAgeStatus;
    }
}
