/*
 * Covers PoolSdkHelper's config getters, capability checks and reflective calls, and area-list
 * matching. It also covers the expansion, share, chat, H5 and tracking calls, and login and pay
 * through the plugin alone. Each test starts from PoolGame.start. Afterwards the static PayTask
 * paid flag is cleared and both switches are reset, so no test sees another's state. lastReport
 * scans the server's report log from the newest entry back.
 */
package com.sybevio.app.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkToolsTest {
    private final List<String> got = new CopyOnWriteArrayList<>();
    private Activity game;

    @Before
    public void init() throws Exception {
        game = PoolGame.start();
    }

    @After
    public void switchesOff() {
        PayTask.setPaid(false);
        PoolSdkConfig.configs.put("configswitch", "0");
        PoolSdkConfig.configs.put("xzswitch", "0");
        PoolPluginHandler.getInstance().xzSdkSwitchInit(game);
    }

    private void setSwitch(String key, String state) {
        PoolSdkConfig.configs.put(key, state);
        PoolPluginHandler.getInstance().xzSdkSwitchInit(game);
    }

    /**
     * Returns the newest report of the given kind, or null if there is none.
     */
    private Map<String, String> lastReport(String kind) {
        List<Map<String, String>> log = GameServer.get().store.log("pool_report");
        for (int i = log.size() - 1; i >= 0; i--) {
            if (kind.equals(log.get(i).get("kind"))) {
                return log.get(i);
            }
        }
        return null;
    }

    @Test
    public void configAndManifestGetters() {
        assertEquals("pool_demo", PoolSdkHelper.getCustomValue());
        assertEquals("9001", PoolSdkHelper.getGameChannelIdFromManifest(game));
    }

    @Test
    public void capabilitiesAndReflectiveCallsFollowTheConfigSwitch() {
        assertTrue(PoolSdkHelper.hasExitDialog() && PoolSdkHelper.hasLogout() && PoolSdkHelper.hasSwitchAccount());
        assertFalse(PoolSdkHelper.hasChannelCenter() || PoolSdkHelper.hasAreaList());
        assertTrue(PoolSdkHelper.hasFunction("hasLogout"));
        assertFalse(PoolSdkHelper.hasFunction("noSuchFunction"));
        // With null arguments the no-argument method runs and its result comes back; when a map is
        // passed, both callFunction and callFunc give null here.
        assertEquals(Boolean.TRUE, PoolSdkHelper.callFunction("hasExitDialog", null));
        assertNull(PoolSdkHelper.callFunction("hasExitDialog", new HashMap<>()));
        assertNull(PoolSdkHelper.callFunc("hasExitDialog", new HashMap<>()));

        // With configswitch set to "1", capabilities and reflective calls turn off, and
        // verifyRealName returns an empty string.
        setSwitch("configswitch", "1");
        assertFalse(PoolSdkHelper.hasExitDialog() || PoolSdkHelper.hasFunction("hasLogout"));
        assertNull(PoolSdkHelper.callFunction("hasExitDialog", null));
        assertEquals("", PoolSdkHelper.verifyRealName(game));
    }

    @Test
    public void areaListMatchesTheKeptAreaElseTheLastReportedOne() throws Exception {
        // Area 8 is submitted last, so it is the last reported area.
        for (String area : new String[]{"7", "8"}) {
            PoolRoleInfo role = new PoolRoleInfo();
            role.setCallType("1");
            role.setRoleID("r1");
            role.setRoleName("hero");
            role.setRoleLevel("3");
            role.setServerID(area);
            role.setServerName("area " + area);
            PoolSdkHelper.submitRoleData(role, got::add);
        }
        PoolSdkHelper.setMatchArea(game, "7");
        PoolSdkHelper.getAreaListAndMatches(game);
        Robo.waitFor(() -> PoolGame.callbacks.size() > 1);
        // callbacks[0] is the init answer, so the area list is entry 1; substring(3) drops a
        // two-digit code and the colon, leaving the JSON that starts at "{".
        JSONObject areas = new JSONObject(PoolGame.callbacks.get(1).substring(3));
        assertTrue(PoolGame.callbacks.get(1).startsWith(PoolAreaUtils.AREA_LIST_SUCCESS + ":"));
        assertTrue(areas.getJSONArray("areas").toString().contains("{\"id\":\"8\",\"name\":\"area 8\"}"));
        assertEquals("7", areas.getString("match"));

        // Area "99" is not in the list, so the match falls back to the last reported area, 8, and
        // stays 8 on a repeat call.
        PoolSdkHelper.setMatchArea(game, "99");
        PoolSdkHelper.getAreaListAndMatches(game);
        Robo.waitFor(() -> PoolGame.callbacks.size() > 2);
        assertEquals("8", new JSONObject(PoolGame.callbacks.get(2).substring(3)).getString("match"));
        PoolSdkHelper.getAreaListAndMatches(game);
        Robo.waitFor(() -> PoolGame.callbacks.size() > 3);
        assertEquals("8", new JSONObject(PoolGame.callbacks.get(3).substring(3)).getString("match"));
    }

    @Test
    public void expansionShareChatH5AndTracking() throws Exception {
        PoolSdkHelper.expansionInterface("{\"fn\":\"x\"}", result -> got.add("expansion:" + result));
        PoolSdkHelper.openShareSDK("{\"title\":\"t\",\"content\":\"play with me\",\"url\":\"u\"}", 77);
        PoolSdkHelper.openChannelCenter();
        PoolSdkHelper.openForum();
        PoolSdkHelper.paymentSuccess(game, "order1");
        Robo.settle(50);
        // The expansion call answers with an empty result.
        assertEquals("[expansion:]", got.toString());
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps an intent whose text joins the content and the url with a space.
        assertEquals("play with me u", share.getStringExtra(Intent.EXTRA_TEXT));
        // The code 77 given to openShareSDK comes back through the init listener together with
        // "share-open".
        assertEquals("77:share-open", PoolGame.callbacks.get(1));

        PoolSdkHelper.reportChat("world", "r1", "hero", "1", 5, "hello", "7");
        Map<String, Object> params = new HashMap<>();
        params.put("level", 5);
        PoolSdkHelper.trackEvent(game, "level_up", params);
        // Draining lets the chat and tracking reports reach the server; the integer level 5
        // arrives as the string "5".
        PoolGame.drain();
        assertEquals("hello", lastReport("chat").get("chatmsg"));
        assertEquals("5", lastReport("track").get("level"));

        WebView web = new WebView(game);
        PoolSdkHelper.setH5GameWebView(game, web);
        // setH5GameWebView registers a JavaScript interface named "PoolSdk" on the web view.
        assertTrue(((PoolH5Interface) shadowOf(web).getJavascriptInterface("PoolSdk")).getParams().contains("\"usertype\":\"jqgame\""));
        PoolH5Interface.getInstance().loadJs();
        // Settling runs the main looper so that the script queued by loadJs is evaluated.
        Robo.settle(50);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("onPoolSdkParams({\"gamechannelid\":\"9001\""));
    }

    @Test
    public void pluginAloneLogsInAndPaysThroughAlipay() throws Exception {
        // With xzswitch set to "2", the plugin alone handles login; its open id is "xz" followed
        // by digits, and the custom value "c2" is kept.
        setSwitch("xzswitch", "2");
        PoolSdkHelper.login("c2", PoolGame.login(got));
        Robo.waitFor(() -> !got.isEmpty());
        assertTrue(got.get(0), got.remove(0).matches("login:xz\\d+:\\w+:c2"));

        PoolPayListener pay = PoolGame.pay(got);
        PoolPayInfo info = new PoolPayInfo();
        info.setAmount("6");
        info.setProductName("gems");
        info.setCustom("p1");
        PoolSdkHelper.pay(info, pay);
        Robo.waitFor(() -> got.size() == 1);
        // Until PayTask's paid flag is set, the payment ends as cancelled with this message.
        assertEquals("payFailed:p1:用户中途取消", got.get(0));
        PayTask.setPaid(true);
        PoolSdkHelper.pay(info, pay);
        Robo.waitFor(() -> got.size() == 2);
        assertEquals("paid:p1", got.get(1));

        PoolSdkHelper.setLogoutCallback(() -> got.add("logout"));
        PoolSdkHelper.logout(game);
        Robo.waitFor(() -> got.size() == 3);
        assertEquals("logout", got.get(2));
        // After logout the plugin refuses to pay, since no user is logged in.
        PoolSdkHelper.pay(info, pay);
        Robo.waitFor(() -> got.size() == 4);
        assertEquals("payFailed:p1:user is not logged in", got.get(3));
    }
}
