package com.xiaomi.gamecenter.sdk;

/** Part of the channel SDK stand-in: the exit answer. */
public interface OnExitListner {
    void onExit(int code);
}
