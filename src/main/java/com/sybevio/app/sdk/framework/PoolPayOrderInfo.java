package com.sybevio.app.sdk.framework;

/**
 * The pool order as the pool server created it; queryId is the pool order id.
 */
public class PoolPayOrderInfo {
    private String queryId;
    private String serverID;
    private String productId;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
