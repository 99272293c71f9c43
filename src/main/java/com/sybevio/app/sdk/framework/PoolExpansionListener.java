package com.sybevio.app.sdk.framework;

/**
 * Receives the answer of expansionInterface.
 */
public interface PoolExpansionListener {
    void onSuccess(String result);
}
