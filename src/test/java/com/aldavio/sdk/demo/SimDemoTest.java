/*
 * Drives the demo MainActivity under Robolectric against a local GameServer. The tests tap its
 * buttons, fill in the SDK's dialogs, and then check the status text, toasts, log lines and the
 * tables the server stores. Each test starts the server, clears the SDK's static singletons and
 * builds an activity that is created but not started; ready() then starts and resumes it and waits
 * for init. The helpers share the controller, activity and server fields. Timing matters: each tap
 * settles for longer than the SDK's 500 ms guard, and each result is awaited through the status
 * text.
 */
package com.aldavio.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.alipay.sdk.app.PayTask;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.Robo;
import standin.server.GameServer;

/** What the SIM demo app does through its own screen, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SimDemoTest {
    /**
     * Built in start() with create() only, so onStart and onResume run only when ready() is
     * called.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Holds the tables and logs the tests read: sim_devices, sim_accounts, sim_orders, sim_tokens
     * and sim_roles.
     */
    GameServer server;

    /** Clears the SDK's static state, so each test starts the app afresh. */
    public static void resetSdk() throws Exception {
        // Nulls the SDK singleton and its API statics, so the next activity does not reuse the
        // previous test's SDK state.
        SIMGameSDK.instance = null;
        BaseFTGameApi.sdkapi = null;
        BaseFTGameApi.initParams = null;
        // The HTTP client sits in a private static field, so it is cleared by reflection;
        // set(null, null) targets the static field.
        Field client = FTHttpClient.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Before
    public void start() throws Exception {
        server = GameServer.start();
        // The statics are cleared before the activity is built, so its create() never sees the
        // previous test's SDK.
        resetSdk();
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // setPaid is static, so the paid flag outlives a single test; resetting it makes every
        // test start unpaid.
        PayTask.setPaid(false);
    }

    private void ready() {
        controller.start().resume();
        // Every test body after ready() runs only once the activity's initialized flag is true.
        Robo.waitFor(() -> activity.initialized);
    }

    private String status() {
        // The status text is where the demo shows each SDK callback, and most assertions compare
        // against it.
        return activity.statusText.getText().toString();
    }

    /** Taps a view; login, account change and pay refuse calls within 500 ms of each other. */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        // 520 ms keeps each tap past the 500 ms guard, so two taps in a row are both accepted.
        Robo.settle(520);
    }

    private void login(int button, String account, String password, String expected) {
        tap(button);
        enterAccount(account, password, expected);
    }

    /** Types an account into the SDK's login screen and waits for the status it ends in. */
    private void enterAccount(String account, String password, String expected) {
        // After a login or account-change tap, the SDK's login screen is the most recently shown
        // dialog.
        Dialog screen = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.sim_account)).setText(account);
        ((EditText) screen.findViewById(R.id.sim_password)).setText(password);
        // The status is cleared first so the wait below can see the new result, even when it
        // matches the old text.
        activity.statusText.setText("");
        screen.findViewById(R.id.sim_login_btn).performClick();
        Robo.waitFor(() -> !status().isEmpty());
        // startsWith is used because a success status goes on with token and config lines after
        // the expected prefix.
        assertTrue(status(), status().startsWith(expected));
    }

    private static String log() {
        // Joins every SIMGameSDK-tagged message with ';' so that one contains() call can check the
        // order of the lifecycle lines.
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SIMGameSDK")) {
            log += item.msg + ";";
        }
        return log;
    }

    private Map<String, String> lastOrder() {
        Map<String, Map<String, String>> orders = server.store.table("sim_orders");
        // Keys are compared by the number after their first three characters, so "abc12" beats
        // "abc9" where string order would not. With no orders, the lookup uses the empty key.
        return orders.get(orders.keySet().stream().max((a, b) -> Long.compare(Long.parseLong(a.substring(3)),
                Long.parseLong(b.substring(3)))).orElse(""));
    }

    @Test
    public void initRefusesLoginUntilDoneThenActivatesTheDevice() {
        // Tapped before start and resume, so init has not finished and the demo refuses the login.
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals("初始化未完成！", status());
        ready();
        assertEquals("初始化成功", status());
        // Init also records this device on the server, keyed by the SDK's device id.
        assertTrue(server.store.table("sim_devices").containsKey(SDKDataConfig.getDeviceID(activity)));
    }

    @Test
    public void loginRefusesAnEmptyAccountAndAWrongPasswordAndStoresTheToken() {
        ready();
        // A fresh random account: the test shows its first login succeeds with "pw" and a later
        // wrong password is refused.
        String account = "a" + UUID.randomUUID();
        tap(R.id.loginBtn);
        Dialog screen = ShadowDialog.getLatestDialog();
        // Submitting with the account empty only shows a toast and leaves the screen open, so the
        // test dismisses it by hand.
        screen.findViewById(R.id.sim_login_btn).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isShowing());
        screen.dismiss();

        login(R.id.loginBtn, account, "pw", "登陆成功");
        String token = LoginDataConfig.getLoginToken(activity);
        // The status embeds the stored token, the config's appid and cchid 0.
        assertEquals("登陆成功:\n\n token:\n" + token + "\n\n appid:YOUR_APP_ID\n\n cchid:0", status());
        assertFalse(screen.isShowing());
        login(R.id.loginBtn, account, "other", "登陆失败 ： 账号或密码错误");
        // The failed login leaves the token from the earlier success unchanged in the activity.
        assertEquals(token, activity.loginToken);
    }

    @Test
    public void changedAccountsTokenIsTheOnePaidWith() {
        ready();
        login(R.id.loginBtn, "a" + UUID.randomUUID(), "pw", "登陆成功");
        String other = "b" + UUID.randomUUID();
        // Account change reuses the login screen; the token stored afterwards must be the one the
        // activity holds.
        login(R.id.changeAccountBtn, other, "pw", "主动切换账号成功");
        assertEquals(LoginDataConfig.getLoginToken(activity), activity.loginToken);
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().startsWith("支付"));
        // The order the server recorded carries the uid of the account switched to, not the first
        // account.
        assertEquals(server.store.table("sim_accounts").get(other).get("uid"), lastOrder().get("uid"));

        // two taps within one second order twice, each under its own game order id
        Map<String, Map<String, String>> orders = server.store.table("sim_orders");
        int before = orders.size();
        // Waits until the clock is in the first 200 ms of a second, so both taps, 520 ms apart,
        // fall in the same clock second; for example, a start at .150 puts the second tap near
        // .670.
        while (System.currentTimeMillis() % 1000 > 200) {
            Robo.settle(5);
        }
        tap(R.id.payBtn);
        tap(R.id.payBtn);
        Robo.waitFor(() -> orders.size() == before + 2);
        // The number of distinct doid values equals the table size, so no two orders share a doid.
        assertEquals(orders.size(), orders.values().stream().map(order -> order.get("doid")).distinct().count());
    }

    @Test
    public void payNeedsALoginThenFailsUnpaidAndSucceedsPaidOnEitherPath() {
        ready();
        tap(R.id.payBtn);
        // Without a login, pay only shows a toast, and the status keeps the init result.
        assertEquals("请登录之后再发起支付", ShadowToast.getTextOfLatestToast());
        assertEquals("初始化成功", status());

        login(R.id.loginBtn, "a" + UUID.randomUUID(), "pw", "登陆成功");
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().equals("支付失败"));
        // With cchid 0 the order is recorded with flag 1, and the unpaid PayTask ends in failure.
        assertEquals("1", lastOrder().get("flag"));
        PayTask.setPaid(true);
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().equals("支付成功"));
        // A channel's order (cdata flag other than "1") is paid through the platform.
        SDKDataConfig.putCCHID(activity, "7");
        activity.statusText.setText("");
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().equals("支付成功"));
        // Flag 2 shows that the channel order path was taken.
        assertEquals("2", lastOrder().get("flag"));

        // A failed order request is shown as a toast and reaches the pay listener, and the next
        // pay is accepted again.
        String url = GameConfig.serverUrl;
        // Pointing the server URL at a path the server does not serve makes the order request
        // fail.
        GameConfig.serverUrl = url.replace("/sim/", "/nowhere/");
        activity.statusText.setText("");
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().equals("支付失败"));
        assertEquals("服务器请求失败", ShadowToast.getTextOfLatestToast());
        GameConfig.serverUrl = url;
        tap(R.id.payBtn);
        Robo.waitFor(() -> status().equals("支付成功"));
    }

    @Test
    public void roleReportsReachTheServerWithTheirAction() {
        ready();
        List<Map<String, String>> roles = server.store.log("sim_roles");
        int before = roles.size();
        // Four role buttons, each tapped once with a 520 ms settle; the server log must gain
        // exactly four entries in tap order.
        for (int id : new int[]{R.id.creatRoleBtn, R.id.submitDataBtn, R.id.upgradeDataBtn, R.id.fixNameDataBtn}) {
            tap(id);
        }
        Robo.waitFor(() -> roles.size() == before + 4);
        String seen = "";
        for (Map<String, String> role : roles.subList(before, before + 4)) {
            seen += role.get("action") + ":" + role.get("roleId") + ":" + role.get("roleLevel") + " ";
        }
        // Roles 100008 is created and entered at level 1 and raised to 188, and the fourth button
        // reports role 100009 with action update.
        assertEquals("create:100008:1 enter:100008:1 up_level:100008:188 update:100009:188 ", seen);
    }

    @Test
    public void exitDialogCancelKeepsTheAppAndConfirmClearsTheToken() {
        ready();
        LoginDataConfig.setLoginToken(activity, "t1");
        // The first pass opens the exit dialog from its button, the second from the back key;
        // cancelling either one keeps the activity running.
        for (boolean back : new boolean[]{false, true}) {
            if (back) {
                // onKeyDown returns true, meaning the demo consumed the back key to show its exit
                // dialog.
                assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
                Robo.settle(20);
            } else {
                tap(R.id.showExit);
            }
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Robo.settle(20);
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
        }
        // Neither cancel cleared the stored token.
        assertEquals("t1", LoginDataConfig.getLoginToken(activity));
        // The demo's confirm ends the process, so confirm is taken through the SDK's listener path.
        Bundle[] exited = new Bundle[1];
        // The one-element array lets the listener hand the success Bundle back to the test.
        SIMGameSDK.getInstance().exit(activity, new Recorder(exited));
        Robo.settle(20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.settle(20);
        assertTrue(exited[0] != null);
        // Confirming reports success and sets the stored login token to the empty string.
        assertEquals("", LoginDataConfig.getLoginToken(activity));
    }

    @Test
    public void appConfigToastShowsAppidAndCchid() {
        ready();
        tap(R.id.getappconfigBtn);
        // Shows the same appid and cchid as the login status.
        assertEquals("appid:YOUR_APP_ID \ncchid:0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDialogSwitchesTheAccountThenGoesBackToLogin() {
        ready();
        login(R.id.loginBtn, "a" + UUID.randomUUID(), "pw", "登陆成功");
        SIMGameSDK.getInstance().showPersonalDialog(activity);
        // Item 0 of the personal dialog opens the login screen to switch accounts.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        String other = "b" + UUID.randomUUID();
        enterAccount(other, "pw", "悬浮窗切换账号成功");
        String token = LoginDataConfig.getLoginToken(activity);
        // The server maps the new token to the account switched to.
        assertEquals(other, server.store.table("sim_tokens").get(token).get("account"));
        assertEquals("悬浮窗切换账号成功:\n\n token:\n" + token + "\n\n appid:YOUR_APP_ID\n\n cchid:0", status());

        SIMGameSDK.getInstance().showPersonalDialog(activity);
        // Item 1 clears the token and reports a return to the login screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("", LoginDataConfig.getLoginToken(activity));
        assertEquals("重制游戏状态，回到登陆界面，调用切换账号接口", status());
    }

    @Test
    public void lifecycleHooksReachThePlatformAndStatsAreRecorded() {
        ready();
        // The log is cleared so only the lines from the lifecycle steps below are joined.
        ShadowLog.clear();
        // A snapshot of the stats prefs taken before the lifecycle steps; the assertion below
        // requires them to change.
        Map<String, ?> stats = activity.getSharedPreferences("sim_stats", 0).getAll();
        // The restart also runs onStart, which is why onStart appears between onRestart and
        // onResume in the expected sequence.
        controller.pause().stop().restart().resume();
        String log = log();
        assertTrue(log, log.contains("Platform--->onPause;Platform--->onStop;Platform--->onRestart;Platform--->onStart;Platform--->onResume;"));
        assertNotEquals(stats, activity.getSharedPreferences("sim_stats", 0).getAll());
    }

    @Test
    public void webDialogLoadsThePageAndCloses() {
        ready();
        // A page on the same server, so the WebView's last URL can be compared exactly.
        String url = GameConfig.serverUrl + "file/page.html?size=64";
        SIMGameSDK.getInstance().showWebDialog(url);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view is the WebView, and the last URL it loaded must be the one passed in.
        assertEquals(url, shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Robo.settle(20);
        assertFalse(dialog.isShowing());
    }

    /** Keeps the Bundle a success reports. */
    public static class Recorder implements SIMResultListener {
        /**
         * A one-element array the test keeps a reference to, so the Bundle set in onSuccess can be
         * read after the call.
         */
        final Bundle[] result;

        public Recorder(Bundle[] result) {
            this.result = result;
        }

        /**
         * Failures are ignored; result[0] then stays null and the test's non-null check fails.
         */
        @Override
        public void onFail(int code, String msg) {
        }

        @Override
        public void onSuccess(Bundle data) {
            result[0] = data;
        }
    }
}
