/*
 * Keeps a per-event counter in the sim_stats preferences, under the key event_ plus the event
 * name. Events tracked before init are held in a list in call order; init stores the application
 * context, counts each held event and clears the list. Both public methods are synchronized, so a
 * track racing init is either queued before the flush or counted after it.
 */
package com.aldavio.sdk.analytics;

import android.content.Context;

import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the SDK's events in the "sim_stats" preferences, one count per event name. Events
 * tracked before init wait until init gives the context.
 */
public class EventReporter {
    static final String STATS = "sim_stats";
    private static final EventReporter INSTANCE = new EventReporter();
    private final List<String> pending = new ArrayList<>();
    private Context context;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx, InitParams params) {
        context = ctx.getApplicationContext();
        // A null params logs an empty appid; params is used only for this log.
        LogUtil.w("统计初始化 appid=" + (params != null ? params.getAppid() : ""));
        for (String event : pending) {
            count(event);
        }
        pending.clear();
    }

    public synchronized void trackEvent(String event) {
        LogUtil.w("统计事件：" + event);
        if (context == null) {
            pending.add(event);
        } else {
            count(event);
        }
    }

    private void count(String event) {
        String key = "event_" + event;
        // Reads the stored count and writes it back plus one, e.g. 4 becomes 5; it runs only under
        // the public methods' lock.
        PreferencesUtil.putLongData(STATS, context, key, PreferencesUtil.getLongData(STATS, context, key) + 1);
    }
}
