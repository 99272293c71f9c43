/*
 * Holds the given uid, session id and nickname unchanged.
 */
package com.xiaomi.gamecenter.sdk.entry;

/** Part of the channel SDK stand-in: the signed-in account. */
public class MiAccountInfo {
    private final String uid;
    private final String sessionId;
    private final String nikename;

    public MiAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNikename() {
        return nikename;
    }
}
