package com.xiaomi.gamecenter.sdk;

/** Part of the channel SDK stand-in: the billing answer. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
