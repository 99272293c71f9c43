/*
 * Drives PoolSdkHelper end to end on a game that PoolGame.start has freshly initialised before
 * each test. It covers init, login, pay, role data, exit, logout and account switch, lifecycle
 * calls and plugin login. Listener answers are recorded as strings in got, and the test compares
 * them with the rows the GameServer store kept. Asynchronous answers are awaited with
 * Robo.waitFor. PoolSdkConfig.configs is static, so after each test the config switch and the
 * plugin switch are turned back to "0".
 */
package com.sybevio.app.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;

import com.belvenor.jqgamesdk.pay.PayActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.user.IUser;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkHelperTest {
    /**
     * Listeners add to this list from other threads while the test reads it, so it is a
     * copy-on-write list.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    private Activity game;

    private final PoolLoginListener loginListener = PoolGame.login(got);
    private final PoolPayListener payListener = PoolGame.pay(got);

    @Before
    public void init() throws Exception {
        game = PoolGame.start();
    }

    @After
    public void switchesOff() {
        setSwitch("configswitch", "0");
        setSwitch("xzswitch", "0");
    }

    /**
     * After writing the value, the plugin handler's switch is re-initialised from the game.
     */
    private void setSwitch(String key, String state) {
        PoolSdkConfig.configs.put(key, state);
        PoolPluginHandler.getInstance().xzSdkSwitchInit(game);
    }

    /**
     * Removes the first answer so that later checks on got start from an empty list; the answer
     * reads "login:openId:token:custom" or "loginFailed:reason".
     */
    private String login() {
        PoolSdkHelper.login("c1", loginListener);
        Robo.waitFor(() -> !got.isEmpty());
        return got.remove(0);
    }

    /** Pays, opens the JqGame pay screen the SDK starts, and waits for the pay listener's answer. */
    private void payOnJqGamesScreen(PoolPayInfo info) {
        PoolSdkHelper.pay(info, payListener);
        // Paying starts an activity, and the test has to build PayActivity from that intent itself
        // for the pay screen to run.
        Robo.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the next payment waits for a new one.
        Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        Robo.waitFor(() -> !got.isEmpty());
    }

    /**
     * Gives null when the table has no row with that id.
     */
    private Map<String, String> store(String table, String id) {
        return GameServer.get().store.table(table).get(id);
    }

    @Test
    public void initAnswers11OnceAndReportsToThePoolServer() {
        // Draining first lets the init report reach the server before the log is read; a single
        // entry in callbacks shows that init answered 11 exactly once.
        PoolGame.drain();
        assertEquals("[11:init-success]", PoolGame.callbacks.toString());
        List<Map<String, String>> log = GameServer.get().store.log("pool_report");
        assertTrue(log.stream().anyMatch(r -> "sdk".equals(r.get("kind")) && "init".equals(r.get("type"))
                && "9001".equals(r.get("gamechannelid"))));
    }

    /** A game whose assets can't be read once, as when the splash's resource is missing. */
    public static class SplashFailingGame extends Activity {
        /**
         * The flag is one-shot: it clears itself when it throws, so only the first getAssets call
         * fails.
         */
        boolean failAssets;

        @Override
        public AssetManager getAssets() {
            if (failAssets) {
                failAssets = false;
                throw new IllegalStateException("no assets");
            }
            return super.getAssets();
        }
    }

    @Test
    public void initAnswersWhenTheSplashCantBeShown() throws Exception {
        SplashFailingGame game = Robolectric.buildActivity(SplashFailingGame.class).setup().get();
        game.failAssets = true;
        // PoolGame.start returns only after "11:init-success" arrives, so getting past this line
        // shows that init still answers.
        PoolGame.start(game);
        assertEquals("[11:init-success]", PoolGame.callbacks.toString());
    }

    @Test
    public void loginIsCheckedByThePoolServer() {
        // After the split, [1] is the open id and [3] is the custom value passed to login.
        String[] login = login().split(":");
        assertEquals("login", login[0]);
        assertEquals("c1", login[3]);
        // The server kept a user row keyed by the open id it handed out.
        assertNotNull(store("pool_user", login[1]));
    }

    @Test
    public void payMakesThePoolOrderThenPaysThroughJqGame() {
        String openId = login().split(":")[1];
        PoolPayInfo info = new PoolPayInfo();
        info.setAmount("0");
        info.setCustom("p1");
        PoolSdkHelper.pay(info, payListener);
        Robo.waitFor(() -> !got.isEmpty());
        // An amount of "0" is rejected with this message.
        assertEquals("payFailed:p1:amount is not valid", got.remove(0));

        info.setAmount("6");
        info.setProductID("gem6");
        info.setProductName("6 gems");
        info.setServerID("7");
        payOnJqGamesScreen(info);
        // Without the paid flag the channel payment fails, yet the server has already stored the
        // order under the logged-in open id.
        assertEquals("payFailed:p1:支付失败", got.remove(0));
        assertTrue(GameServer.get().store.table("pool_order").values().stream()
                .anyMatch(o -> openId.equals(o.get("sdkuserid")) && "gem6".equals(o.get("productid"))));

        // The paid flag is static, so the finally block clears it even when the assertion fails.
        MiCommplatform.setPaid(true);
        try {
            payOnJqGamesScreen(info);
            assertEquals("paid:p1", got.get(0));
        } finally {
            MiCommplatform.setPaid(false);
        }
    }

    @Test
    public void roleDataReachesJqGameAndThePoolServer() {
        login();
        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType("3");
        role.setRoleID("r9");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setServerID("S1");
        role.setServerName("first");
        role.setCustom("role-custom");
        // Call type "3" is reported to the server as "roleUpgrade", and the listener gets the
        // role's custom value back.
        PoolSdkHelper.submitRoleData(role, got::add);
        PoolGame.drain();
        assertEquals("[role-custom]", got.toString());
        List<Map<String, String>> log = GameServer.get().store.log("pool_report");
        Map<String, String> report = log.get(log.size() - 1);
        assertEquals("roleUpgrade|r9|12", report.get("type") + "|" + report.get("roleid") + "|" + report.get("rolelevel"));
        // The channel's most recently recorded role carries the new level.
        assertTrue(MiCommplatform.roles.get(MiCommplatform.roles.size() - 1).toString().contains("level=12"));

        role.setCallType("");
        // With an empty call type the listener is not called; the test uses settle because there
        // is nothing to wait for, and got stays at one entry.
        PoolSdkHelper.submitRoleData(role, got::add);
        Robo.settle(50);
        assertEquals(1, got.size());
    }

    @Test
    public void exitGameAndExitDialog() {
        PoolSdkHelper.exitGame(() -> got.add("exit"));
        Robo.settle(50);
        assertEquals("[exit]", got.toString());
        // the channel's exit answers exit, and JqGame ends the game
        PoolSdkHelper.showExitDialog((code, msg) -> got.add("dialog:" + code));
        // JqGame ends the game by finishing the activity, and the dialog reports code 1.
        Robo.waitFor(game::isFinishing);
        assertEquals("[exit, dialog:1]", got.toString());
    }

    @Test
    public void logoutAndSwitchAccountReachTheLogoutCallback() {
        login();
        PoolSdkHelper.setLogoutCallback(() -> got.add("logout"));
        PoolSdkHelper.logout(game);
        // Waiting between the two calls makes each "logout" answer traceable to the call that
        // caused it.
        Robo.waitFor(() -> got.size() == 1);
        PoolSdkHelper.switchAccount(game);
        Robo.waitFor(() -> got.size() == 2);
        assertEquals("[logout, logout]", got.toString());
    }

    @Test
    public void lifecycleReachesTheChannelUnlessTheConfigSwitchIsAbove1() throws Exception {
        login();
        List<String> calls = new CopyOnWriteArrayList<>();
        // Swaps the private userPlugin for a dynamic proxy that records each method name and
        // forwards the call to the real plugin.
        Field plugin = HuoUnionHelper.class.getDeclaredField("userPlugin");
        plugin.setAccessible(true);
        Object channel = plugin.get(HuoUnionHelper.getInstance());
        plugin.set(HuoUnionHelper.getInstance(), Proxy.newProxyInstance(IUser.class.getClassLoader(),
                new Class<?>[]{IUser.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // For methods that take no arguments, args is null, and Method.invoke treats
                    // null as an empty argument list.
                    return method.invoke(channel, args);
                }));
        try {
            PoolSdkHelper.onStop();
            PoolSdkHelper.onResume();
            // onStop hides the float button and onResume shows it again.
            assertEquals("[hideFloatButton, showFloatButton]", calls.toString());
            setSwitch("configswitch", "2");
            PoolSdkHelper.onStop();
            PoolSdkHelper.onResume();
            // With configswitch set to "2", neither call reaches the channel, so the count stays
            // at 2.
            assertEquals(2, calls.size());
        } finally {
            // Restoring the real plugin keeps the proxy from leaking into later tests.
            plugin.set(HuoUnionHelper.getInstance(), channel);
        }
        setSwitch("configswitch", "0");
        // onDestroy clears the init listener, and applicationStart sets it again.
        PoolSdkHelper.onDestroy();
        assertNull(PoolSdkHelper.getInitListener());
        PoolSdkHelper.applicationStart(game.getApplication());
        assertNotNull(PoolSdkHelper.getInitListener());
    }

    @Test
    public void pluginLogsInAfterTheChannelWhenTheXzSwitchIsOn() {
        // With xzswitch set to "1", the channel login runs first and then the plugin login, so the
        // answered open id starts with "xz".
        setSwitch("xzswitch", "1");
        String[] login = login().split(":");
        assertTrue(login[1].startsWith("xz"));
        assertEquals("c1", login[3]);
        // the plugin account is bound to the JqGame account the channel login gave
        assertTrue(GameServer.get().store.table("pool_plugin_bind").entrySet().stream().anyMatch(bind ->
                login[1].equals(bind.getValue().get("id")) && store("jq_accounts", bind.getKey()) != null));
    }
}
