/*
 * Adds to long totals in the same sim_stats preferences EventReporter uses: sessions,
 * foreground_ms, activities, purchases and purchase_amount. The game's onResume stamps the
 * elapsed-realtime clock and counts a session; onPause adds the time since that stamp and clears
 * it, so the two calls must come in pairs. register hooks the class into the application's
 * activity callbacks, of which only onActivityCreated counts anything. reportPurchase counts only
 * successful purchases, and only once register or onResume has stored a context.
 */
package com.aldavio.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.PreferencesUtil;

/**
 * Records the game's lifecycle stats in the "sim_stats" preferences: sessions and time in the
 * foreground (from the game's onResume and onPause), activities opened (once registered) and
 * purchases.
 */
public class LifecycleStatsManager implements Application.ActivityLifecycleCallbacks {
    private static final String STATS = EventReporter.STATS;
    private static final LifecycleStatsManager INSTANCE = new LifecycleStatsManager();
    /**
     * -1 means no resume is open; onPause adds nothing while it holds.
     */
    private long resumedAt = -1;
    private Context context;

    public static LifecycleStatsManager getInstance() {
        return INSTANCE;
    }

    private static void add(Context context, String key, long amount) {
        // Read, add, write back, e.g. a stored 3000 plus 1500 gives 4500.
        PreferencesUtil.putLongData(STATS, context, key, PreferencesUtil.getLongData(STATS, context, key) + amount);
    }

    /** Counts each activity the app opens from now on. */
    public void register(Context context) {
        this.context = context.getApplicationContext();
        Application app = (Application) this.context;
        // Unregistering first keeps a repeat register from adding this callback twice, which would
        // count each activity twice.
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    public void onResume(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // interval onPause measures is not skewed by them.
        resumedAt = SystemClock.elapsedRealtime();
        add(context, "sessions", 1);
    }

    public void onPause(Context context) {
        // A pause with no open resume, or a second pause in a row, adds nothing.
        if (context == null || resumedAt < 0) {
            return;
        }
        add(context, "foreground_ms", SystemClock.elapsedRealtime() - resumedAt);
        // E.g. resumed at 10000 and paused at 25000 adds 15000 ms; clearing the stamp stops a
        // repeat pause from adding again.
        resumedAt = -1;
    }

    public void reportPurchase(String type, String name, String id, int num, String payType, String currency,
                               boolean success, int amount) {
        LogUtil.w("支付统计：" + type + " " + name + " x" + num + " " + payType + " " + amount + currency);
        // Failed purchases are only logged; amount is added as given, in whatever unit the caller
        // pairs with currency.
        if (success && context != null) {
            add(context, "purchases", 1);
            add(context, "purchase_amount", amount);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counted at creation, so a recreated activity, such as after rotation, counts again.
        add(activity, "activities", 1);
    }

    /**
     * The remaining callbacks are empty and exist only because the interface requires them.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
