/*
 * Exercises the JqGame demo end to end: button taps go through JqGame, FusionSdk and
 * HuoUnionHelper to the channel classes and the GameServer, whose store tables the tests read
 * back. One server serves the whole class, while each test clears the FusionSdk singleton and
 * JqGameHandler.sIsLoginSuccess before building a fresh MainActivity, so one test's login does not
 * leak into the next. Views are found by resource-id name, and login() taps the button, waits for
 * the token text and returns the server's jq_accounts row for the uid parsed from the login info
 * text.
 */
package com.belvenor.jqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.result.IResult;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.IUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

/** What the JqGame demo does, through the SDK, HuoUnion, the channel stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static GameServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    @Before
    public void start() throws Exception {
        // Clearing sInstance by reflection makes the next FusionSdk.getInstance build a new
        // instance for this test.
        Field sdk = FusionSdk.class.getDeclaredField("sInstance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        JqGameHandler.sIsLoginSuccess = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void tap(String id) {
        // Ids are looked up by name at run time, so a renamed layout id fails here as a null view.
        activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
    }

    private String text(String id) {
        return ((TextView) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }

    /**
     * The "CurrentToken:" prefix is the sign that login finished; the returned map is the server's
     * live row for that uid.
     */
    private Map<String, String> login() {
        tap("login_btn");
        Robo.waitFor(() -> text("current_token_tv").startsWith("CurrentToken:"));
        return server.store.table("jq_accounts").get(uid());
    }

    private String uid() {
        String info = text("login_info_tv");
        // Takes the text between "uid='" and the first "',", so uid must be the first quoted
        // field; "LoginInfo{uid='42', token='t'}" gives "42".
        return info.substring(info.indexOf("uid='") + 5, info.indexOf("',"));
    }

    @Test
    public void initAndTheSplashButtonToastInitSuccess() {
        // This toast comes from the init that ran while the activity was set up, before any tap.
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        // Reset so the wait below can only be met by the toast from tapping init_btn.
        ShadowToast.reset();
        tap("init_btn");
        Robo.waitFor(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginMakesTheChannelUsersAccountAndShowsItsToken() {
        Map<String, String> account = login();
        // The account the server made is tied to the channel user HuoUnion holds, and the token
        // shown is the one stored in that row.
        assertEquals(HuoUnionUserFetcher.getUserToken().cp_mem_id, account.get("channelUserId"));
        assertEquals("CurrentToken:" + account.get("token"), text("current_token_tv"));
        assertEquals("LoginInfo:" + new LoginInfo(account.get("uid"), account.get("token")), text("login_info_tv"));
        assertTrue(JqGameHandler.sIsLoginSuccess);
    }

    @Test
    public void fusionLoginWithATokenHuoUnionDidNotGiveFails() {
        List<String> results = new CopyOnWriteArrayList<>();
        JqGame.sIResultLoginInfo = new IResult<LoginInfo>() {
            public void onSuccess(LoginInfo info) { results.add("ok"); }
            public void onFail(String reason) { results.add(reason); }
        };
        // "forged" is a token HuoUnion never issued, so fusion login fails, the game hears the
        // failure and the login flag stays false.
        FusionSdk.getInstance().fusionLogin("hu1", "forged");
        Robo.waitFor(() -> !results.isEmpty());
        assertEquals("[登录失败]", results.toString());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(JqGameHandler.sIsLoginSuccess);
    }

    @Test
    public void logoutClearsTheTextsAndTheNextLoginGetsANewToken() {
        String token = login().get("token");
        tap("logout_btn");
        // Settle lets the logout work finish before the cleared texts are read.
        Robo.settle(50);
        assertEquals("", text("login_info_tv"));
        assertEquals("", text("current_token_tv"));
        assertFalse(JqGameHandler.sIsLoginSuccess);
        // A login after logout gets a token different from the one before it.
        assertFalse(login().get("token").equals(token));
    }

    @Test
    public void theChannelsSwitchWhileLoggedInKeepsItsTokenForTheNextLogin() {
        login();
        HuoUnionHelper.getInstance().login(); // the channel signs in again (its own switch)
        // The channel's own sign-in logs the game out, which shows as the login info text being
        // cleared.
        Robo.waitFor(() -> text("login_info_tv").isEmpty());
        assertFalse(JqGameHandler.sIsLoginSuccess);
        String huoToken = HuoUnionUserFetcher.getUserToken().cp_user_token;
        login(); // with the kept token: no new channel sign-in
        // The token is unchanged, so the second login reused the kept channel token and did not
        // sign in to the channel again.
        assertEquals(huoToken, HuoUnionUserFetcher.getUserToken().cp_user_token);
        assertTrue(JqGameHandler.sIsLoginSuccess);
    }

    @Test
    public void commitRoleInfoReachesTheChannelAndAnEmptyLevelAsOne() {
        login();
        // Counting from the current size keeps the test independent of roles recorded by earlier
        // tests.
        int before = MiCommplatform.roles.size();
        // The demo button sends its own role, recorded with level 30, then a role with an empty
        // level is sent directly and recorded with level 1, so the list grows by two.
        tap("commit_role_btn");
        RoleInfo role = new RoleInfo();
        role.setRoleLev("");
        role.setRoleId("r1");
        JqGame.commitRoleInfo(role);
        assertEquals(before + 2, MiCommplatform.roles.size());
        assertTrue(MiCommplatform.roles.get(before).toString().contains("level=30,"));
        assertTrue(MiCommplatform.roles.get(before + 1).toString().contains("level=1,"));
    }

    @Test
    public void aLogoutAfterTheChannelsSwitchMakesTheNextLoginAskTheChannel() {
        login();
        tap("login_btn"); // the channel answers a sign-in while logged in
        Robo.waitFor(() -> text("login_info_tv").isEmpty());
        login(); // with the token the channel's sign-in left
        // After a switch, the next login asks the channel again, so the new account's
        // channelUserId matches HuoUnion's current cp_mem_id.
        tap("switch_account_btn");
        Robo.settle(50);
        Map<String, String> account = login();
        assertEquals(account.get("channelUserId"), HuoUnionUserFetcher.getUserToken().cp_mem_id);
    }

    @Test
    public void eachChannelAccountLogsInToItsOwnUid() {
        String first = login().get("uid");
        // A second channel account must log in to a different uid; the finally block restores
        // account "100001" so later tests and the last check see the first account again.
        MiCommplatform.setAccount("100002");
        try {
            tap("logout_btn");
            assertFalse(first.equals(login().get("uid")));
        } finally {
            MiCommplatform.setAccount("100001");
        }
        tap("logout_btn");
        // Back on the first channel account, login returns to the same uid as before.
        assertEquals(first, login().get("uid"));
    }

    @Test
    public void backAsksTheChannelAndItsExitEndsTheGame() {
        List<String> exits = new CopyOnWriteArrayList<>();
        activity.onBackPressed();
        // The exit listener is set after onBackPressed and still hears the exit, because the exit
        // arrives asynchronously and the wait only ends when the activity is finishing.
        JqGame.sOnExitListener = () -> exits.add("exit");
        Robo.waitFor(activity::isFinishing);
        assertEquals("[exit]", exits.toString());
    }

    @Test
    public void onlineAndOfflineReachTheServerForTheLoggedInUserOnly() {
        // A live log list, so its size grows as reports reach the server.
        List<Map<String, String>> reports = server.store.log("jq_user_behavior");
        JqGame.sendUserOnline(); // not logged in: refused
        // Settle lets the refused call finish, so the count taken next already includes anything
        // it did.
        Robo.settle(300);
        int before = reports.size();
        String uid = login().get("uid");
        JqGame.sendUserOnline();
        Robo.waitFor(() -> reports.size() == before + 1);
        JqGame.sendUserOffline();
        Robo.waitFor(() -> reports.size() == before + 2);
        // The first new report carries the logged-in uid and "online", the second "offline".
        assertEquals(uid + " online", reports.get(before).get("uid") + " " + reports.get(before).get("behavior"));
        assertEquals("offline", reports.get(before + 1).get("behavior"));
    }

    @Test
    public void theFloatButtonShowsOnResumeAfterLoginAndHidesOnStop() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Replaces HuoUnionHelper's private userPlugin with a proxy that records each method name
        // and then forwards the call to the original plugin.
        Field plugin = HuoUnionHelper.class.getDeclaredField("userPlugin");
        plugin.setAccessible(true);
        Object channel = plugin.get(HuoUnionHelper.getInstance());
        plugin.set(HuoUnionHelper.getInstance(), Proxy.newProxyInstance(IUser.class.getClassLoader(), new Class<?>[]{IUser.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(channel, args);
                }));
        // A full stop and resume before login calls nothing on the plugin.
        controller.pause().stop().restart().start().resume();
        assertEquals("[]", calls.toString());
        login();
        calls.clear();
        controller.pause().stop().restart().start().resume();
        // After login the same cycle hides the float button on stop and shows it on resume, in
        // that order.
        assertEquals("[hideFloatButton, showFloatButton]", calls.toString());
    }
}
