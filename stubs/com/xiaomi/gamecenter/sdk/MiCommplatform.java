package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the channel's sign-in and billing SDK (not the real SDK): each answer but init's is
 * posted to the main thread, as the SDK's own screens would give it. Sign-in answers a stand-in
 * account (100001 unless a test calls {@link #setAccount}) with a fresh session; billing answers
 * unpaid unless a test calls {@link #setPaid}; exit answers exit. Init succeeds (code 0) unless a test calls
 * {@link #setInitCode}.
 */
public class MiCommplatform {

    /** The stand-in's failure code for an unpaid purchase. */
    private static final int PAY_UNPAID = -18003;
    /** The exit answer: the player chose to leave the game. */
    private static final int EXIT = 10001;

    private static final MiCommplatform instance = new MiCommplatform();
    private static volatile boolean paid;
    private static volatile String accountUid = "100001";
    private static volatile int initCode = 0;

    /** The role data submitted, oldest first. */
    public static final List<RoleData> roles = new CopyOnWriteArrayList<>();

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** Test use only: makes later purchases answer paid (true) or unpaid (false). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test use only: makes later sign-ins answer the channel account {@code uid}. */
    public static void setAccount(String uid) {
        accountUid = uid;
    }

    /** Test use only: makes later inits finish with {@code code} (0 is success). */
    public static void setInitCode(int code) {
        initCode = code;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The stand-in has nothing to load: init finishes at once, before the game's first screen. */
    public static void Init(Application application, MiAppInfo appInfo, final OnInitProcessListener listener) {
        listener.finishInitProcess(null, initCode);
    }

    public void onUserAgreed(Activity activity) {
        // The stand-in shows no privacy screen: nothing waits for the agreement.
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final MiAccountInfo account = new MiAccountInfo(accountUid, UUID.randomUUID().toString(), "玩家" + accountUid);
        post(() -> listener.finishLoginProcess(0, account));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        final int code = paid ? 0 : PAY_UNPAID;
        post(() -> listener.finishPayProcess(code));
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        post(() -> listener.onExit(EXIT));
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        roles.add(roleData);
    }

    public void onMainActivityDestory() {
        // The stand-in holds no screen of its own to close.
    }
}
