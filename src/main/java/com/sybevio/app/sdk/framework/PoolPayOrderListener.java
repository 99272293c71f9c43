/*
 * Delivers the created pool order, or the failure reason.
 */
package com.sybevio.app.sdk.framework;

/**
 * Answer of PoolPayCreateOrder.
 */
public interface PoolPayOrderListener {
    void onCreateOrderSuccess(PoolPayOrderInfo poolPayOrderInfo);

    void onCreateOrderFailed(String errorMsg);
}
