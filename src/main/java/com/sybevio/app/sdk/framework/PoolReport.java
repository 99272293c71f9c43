/*
 * Each public method puts its own fields into a new map and calls report(). report() adds kind,
 * type, gamechannelid and usertype, then queues one form post on PoolThreadService. A failed post
 * is logged and dropped, never retried. openCount ties initOpenCount to activeHandler.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybevio.app.sdk.framework.host.HostHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports to the pool server's "report" path, in the background: SDK calls (reportSDK), monitoring
 * events, role events, chat, tracked events and the app's opens. Each carries the config's
 * gamechannelid and usertype.
 */
public class PoolReport {
    public static final String INIT = "init";
    public static final String OPEN_SDK = "openSDK";
    public static final String EXIT_SDK = "exitSDK";
    public static final String ENTERGAME = "enterGame";
    public static final String ROLE_UPGRADE = "roleUpgrade";

    /**
     * This stays 0 until initOpenCount runs in this process. activeHandler reads it, so it must
     * run after initOpenCount.
     */
    private static int openCount;

    public static void reportSDK(String type) {
        report("sdk", type, new LinkedHashMap<String, String>());
    }

    public static void reportEventWithEventType(String eventType) {
        report("event", eventType, new LinkedHashMap<String, String>());
    }

    /** Counts this start of the app (kept across starts). */
    public static void initOpenCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("poolsdk", Context.MODE_PRIVATE);
        // With no stored count, 0 + 1 gives 1 on the first start. The tenth start stores 10.
        openCount = sp.getInt("open_count", 0) + 1;
        sp.edit().putInt("open_count", openCount).apply();
    }

    /** Reports the app as active: its first start is its activation. */
    public static void activeHandler() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("opencount", String.valueOf(openCount));
        // With openCount 1 the type is "activate"; with 2 or more it is "open". If initOpenCount
        // was never called, 0 is sent as "open".
        report("active", openCount == 1 ? "activate" : "open", fields);
    }

    public static void reportRoleDataEvent(String type, String roleID, String roleName, int roleLevel,
                                           String serverID, String serverName) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("roleid", roleID);
        fields.put("rolename", roleName);
        // The int is sent as decimal text, so level 35 becomes "35".
        fields.put("rolelevel", String.valueOf(roleLevel));
        fields.put("serverid", serverID);
        fields.put("servername", serverName);
        report("role", type, fields);
    }

    public static void reportChat(String reportType, String roleID, String roleName, String chatType, int roleLevel,
                                  String chatMsg, String serverID) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("roleid", roleID);
        fields.put("rolename", roleName);
        fields.put("chattype", chatType);
        fields.put("rolelevel", String.valueOf(roleLevel));
        fields.put("chatmsg", chatMsg);
        fields.put("serverid", serverID);
        report("chat", reportType, fields);
    }

    /**
     * This method changes the caller's map in place, and the queued task reads that same map
     * later.
     */
    static void report(String kind, String type, final Map<String, String> fields) {
        // These keys are put after the caller's fields, so a tracked-event parameter named "type"
        // or "kind" is overwritten.
        fields.put("kind", kind);
        fields.put("type", type);
        fields.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
        fields.put("usertype", PoolSdkConfig.getConfigByKey("usertype"));
        // The URL is looked up when the task runs, not when the report is queued.
        PoolThreadService.getInstance().addMainTask(new Runnable() {
            @Override
            public void run() {
                try {
                    PoolUtils.postForm(HostHandler.getInstance().getUrl("report"), fields);
                } catch (Exception e) {
                    // Catching every exception stops one failed report from stopping the queued
                    // task. Only kind and the exception are logged.
                    PoolSdkLog.logError("report " + fields.get("kind") + " failed: " + e);
                }
            }
        });
    }
}
