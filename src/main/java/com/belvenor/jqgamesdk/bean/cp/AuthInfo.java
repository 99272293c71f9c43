/*
 * An immutable pair of real-name status and age bracket, set once in the constructor and only read
 * back afterwards.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 玩家实名认证信息
 */
public class AuthInfo {

    // 是否已实名
    private boolean playerRealNameStatus;
    // 年龄段（3为成年）
    private int playerAgeStatus;

    public AuthInfo(boolean playerRealNameStatus, int playerAgeStatus) {
        this.playerRealNameStatus = playerRealNameStatus;
        this.playerAgeStatus = playerAgeStatus;
    }

    public boolean isPlayerRealNameStatus() {
        return playerRealNameStatus;
    }

    public int getPlayerAgeStatus() {
        return playerAgeStatus;
    }
}
