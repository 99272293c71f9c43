/*
 * Holds the channel account that HuoUnionUserFetcher.accountSuccess sends to the server to get the
 * game's token; it has plain getters and setters only.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * A channel account: the channel's user id, session token and name.
 */
public class Mem {
    /**
     * Sent as sdk_mem_id.
     */
    private String sdkMemId;
    private String sdkToken;
    /**
     * Sent as the username param.
     */
    private String hUsername;

    public String getSdkMemId() {
        return sdkMemId;
    }

    public void setSdkMemId(String sdkMemId) {
        this.sdkMemId = sdkMemId;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getHUsername() {
        return hUsername;
    }

    public void setHUsername(String hUsername) {
        this.hUsername = hUsername;
    }
}
