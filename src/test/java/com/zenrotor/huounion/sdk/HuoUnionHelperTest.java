package com.zenrotor.huounion.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.xiaomi.ChannelSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HuoUnionHelperTest {

    /**
     * Shared by the callback and next(). Each entry is removed once it is read, so an entry a test
     * does not consume would be read by that test's next assertion.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final HuoUnionHelper helper = HuoUnionHelper.getInstance();
    private Activity activity;

    /** Records every result as "kind code". */
    private final IHuoUnionSDKCallback callback = new IHuoUnionSDKCallback() {
        public void onInitResult(int code, String msg) { results.add("init " + code); }
        public void submitRoleEventResult(int code, String msg) { results.add("role " + code); }
        // The member id and token are kept so loginAndRoleThroughTheChannel can match them against
        // "login hu\d+ \w{32}": for example "hu12", then a 32-character word token.
        public void onLoginSuccess(UserToken token) { results.add("login " + token.cp_mem_id + " " + token.cp_user_token); }
        public void onLoginFail(int code, String msg) { results.add("loginFail " + code + " " + msg); }
        public void onLogoutFinished(int code) { results.add("logout " + code); }
        public void onPaySuccess() { results.add("paid"); }
        public void onPayFail(int code, String msg) { results.add("payFail " + code + " " + msg); }
        public void onExitGameResult(int result) { results.add("exit " + result); }
    };

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test, so every login has a server to reach.
        GameServer.start();
    }

    @Before
    public void appStart() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // activity passed to init.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.initApplication(activity.getApplication());
    }

    @After
    public void resetChannel() {
        // MiCommplatform keeps paid and initCode in static fields, so a value set by one test
        // would carry into the next without this reset.
        MiCommplatform.setPaid(false);
        MiCommplatform.setInitCode(0);
    }

    private void init() {
        helper.init(activity, callback, Configuration.ORIENTATION_PORTRAIT);
        // No looper run comes first, so the init entry must already be recorded when init returns;
        // an empty list makes remove(0) throw IndexOutOfBoundsException.
        assertEquals("init 1", results.remove(0));
    }

    private String next() {
        // Robo.waitFor idles the main looper in 20 ms steps and fails after 30 s with no entry.
        Robo.waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    private static Order order(float price) {
        Order order = new Order();
        order.setIsStandard(2);
        order.setCurrency("CNY");
        order.setCpOrderId("jq-1");
        order.setProductPrice(price);
        order.setProductId("gem");
        order.setProductName("gems");
        order.setProductCnt(1);
        order.setProductDesc("gems");
        order.setExt("");
        return order;
    }

    @Test
    public void loginAndRoleThroughTheChannel() {
        init();
        helper.login();
        String login = next();
        assertTrue(login, login.matches("login hu\\d+ \\w{32}"));

        HuoUnionUserInfo role = new HuoUnionUserInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel(5);
        role.setServerId("s1");
        role.setServerName("one");
        helper.submitRoleEvent(role);
        assertEquals("role 1", next());
        // The last role the stub received; level=5 and zoneName=one in its text show that the
        // role's level and server name reached the channel's data.
        String reported = MiCommplatform.roles.get(MiCommplatform.roles.size() - 1).toString();
        assertTrue(reported, reported.contains("level=5") && reported.contains("zoneName=one"));
    }

    @Test
    public void logoutEndsTheAccountsPayments() {
        init();
        helper.login();
        // Drops the login entry, so the next read is the logout result.
        next();
        helper.logout();
        assertEquals("logout 0", next());
        // Payment is set to succeed, so the failure that follows can only come from the logged-out
        // account, not from the stub's unpaid answer.
        MiCommplatform.setPaid(true);
        helper.pay(order(6f));
        assertEquals("payFail -1 请先登录", next());
    }

    @Test
    public void loginWithoutNetworkFails() {
        init();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the helper see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        helper.login();
        assertEquals("loginFail -1 网络不给力", next());
    }

    @Test
    public void initWaitsForTheChannelsAppInitAndFollowsItsCode() throws Exception {
        // Clearing isAppInit makes ChannelSDK look as if application init never ran. init must
        // then record nothing until initApplication follows, which brings "init 1". With the
        // stub's init code set to -1, the same two calls give "init -1".
        Field appInit = ChannelSDK.class.getDeclaredField("isAppInit");
        appInit.setAccessible(true);
        appInit.set(ChannelSDK.getInstance(), false);
        helper.init(activity, callback, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(results.toString(), results.isEmpty());
        helper.initApplication(activity.getApplication());
        assertEquals("init 1", results.remove(0));
        MiCommplatform.setInitCode(-1);
        helper.initApplication(activity.getApplication());
        helper.init(activity, callback, Configuration.ORIENTATION_PORTRAIT);
        assertEquals("init -1", results.remove(0));
    }
}
