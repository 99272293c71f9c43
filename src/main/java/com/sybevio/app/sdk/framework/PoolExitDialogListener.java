package com.sybevio.app.sdk.framework;

/**
 * code 1: exit confirmed, -1: exit cancelled.
 */
public interface PoolExitDialogListener {
    void onDialogResult(int code, String msg);
}
