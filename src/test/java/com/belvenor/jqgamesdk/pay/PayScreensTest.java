/*
 * Tests the JqGame pay flows against one GameServer shared by the class: the demo's pay button
 * through PayActivity, PayActivity opened with a PaymentInfo, PayCheckPresenter with a recording
 * screen, and LocalPayExample's pay methods. Before each test the FusionSdk singleton and login
 * flag are cleared and JqGame.sIResultPay is set to a recorder that appends "ok:" or "fail:" plus
 * the message to heard. account() puts a jq_accounts row in directly and sets the matching current
 * token without a login. Channel outcomes are switched with static setPaid calls, each put back in
 * a finally block.
 */
package com.belvenor.jqgamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvenor.jqgamesdk.MainActivity;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.pay.local.LocalPayExample;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Robo;
import standin.server.GameServer;

/** The JqGame pay screens (the local one through its example) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    private static GameServer server;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    @Before
    public void reset() throws Exception {
        signedOut();
        // game(null) records results with no other callback behind it.
        JqGame.sIResultPay = game(null);
    }

    private static void signedOut() throws Exception {
        Field sdk = FusionSdk.class.getDeclaredField("sInstance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        JqGameHandler.sIsLoginSuccess = false;
    }

    /** The game's pay callback, recording what it hears before the game's own one. */
    private IResult<String> game(IResult<String> own) {
        // The result is recorded first and then passed to the wrapped callback, so chaining
        // game(previous) keeps the earlier callback working.
        return new IResult<String>() {
            public void onSuccess(String msg) {
                heard.add("ok:" + msg);
                if (own != null) own.onSuccess(msg);
            }

            public void onFail(String reason) {
                heard.add("fail:" + reason);
                if (own != null) own.onFail(reason);
            }
        };
    }

    private static int id(String name) {
        return ResourceUtils.getIdentifier(name, "id");
    }

    private static String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(id(name))).getText().toString();
    }

    private static PayActivity payScreen(PaymentInfo info) {
        return Robolectric.buildActivity(PayActivity.class, new Intent().putExtra(PayActivity.EXTRA_PAYMENT_INFO, info)).setup().get();
    }

    /** An account of the JqGame server, signed in with the SDK. */
    private static String account(String source) {
        // The row's token "t" plus uid is also set as AppConfig.sCurrentToken, so the server row
        // and the SDK carry the same token.
        String uid = server.store.nextId("");
        Map<String, String> account = new HashMap<>(Map.of("uid", uid, "source", source, "token", "t" + uid));
        server.store.table("jq_accounts").put(uid, account);
        AppConfig.sCurrentToken = "t" + uid;
        return uid;
    }

    private static WebView webPayPage(Activity screen) {
        // pay_wv only appears once the pay check has answered, so the page is awaited rather than
        // read at once.
        Robo.waitFor(() -> screen.findViewById(id("pay_wv")) != null);
        return screen.findViewById(id("pay_wv"));
    }

    @Test
    public void theDemosPayButtonOrdersOnBothServersAndTheChannelBillsUnpaidThenPaid() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(id("login_btn")).performClick();
        Robo.waitFor(() -> JqGameHandler.sIsLoginSuccess);
        // The key snapshot lets the test find the one JqGame order this tap creates.
        Set<String> before = new HashSet<>(server.store.table("jq_orders").keySet());
        Activity pay = tapPay(demo);
        Robo.waitFor(() -> !heard.isEmpty());
        // The channel is unpaid by default, so the first pay fails, the game hears "fail:" and the
        // pay screen closes.
        assertEquals("[fail:支付失败]", heard.toString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        String jqOrder = server.store.table("jq_orders").keySet().stream().filter(k -> !before.contains(k)).findFirst().get();
        Map<String, String> order = server.store.table("jq_orders").get(jqOrder);
        // The new order was made by way "fusion" for the logged-in uid, and a huounion_order row
        // carries its id as cp_order_id.
        assertEquals("fusion " + AppConfig.sCurrentUid, order.get("way") + " " + order.get("uid"));
        assertTrue(server.store.table("huounion_order").values().stream().anyMatch(o -> jqOrder.equals(o.get("cp_order_id"))));
        // With the channel switched to paid the same tap ends in "ok:"; the finally block puts it
        // back for the other tests.
        MiCommplatform.setPaid(true);
        try {
            heard.clear();
            tapPay(demo);
            Robo.waitFor(() -> !heard.isEmpty());
            assertEquals("[ok:支付成功]", heard.toString());
        } finally {
            MiCommplatform.setPaid(false);
        }
    }

    private Activity tapPay(MainActivity demo) {
        demo.findViewById(id("pay_btn")).performClick();
        // Wrapped after the click so whatever callback the click installed stays behind the
        // recorder.
        JqGame.sIResultPay = game(JqGame.sIResultPay);
        Intent started = shadowOf(demo).getNextStartedActivity();
        // The click only starts PayActivity through an intent, so the test builds the screen from
        // that intent itself.
        return Robolectric.buildActivity(PayActivity.class, started).setup().get();
    }

    @Test
    public void incompleteInfoIsRefusedOnceWithoutAPayCheck() {
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount("6");
        PayActivity pay = payScreen(info);
        // Settling 500 ms gives a second result time to arrive, so the single entry shows the
        // refusal is reported once.
        Robo.settle(500);
        assertEquals("[fail:请填写完整的支付信息]", heard.toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPayUrlFromThePayCheckOpensTheWebPayPageUntilItsReturnLink() {
        PaymentInfo info = new PaymentInfo();
        info.setUid(account("visitor"));
        info.setCpBillNo("b1");
        info.setOrderAmount("6");
        PayActivity pay = payScreen(info);
        WebView page = webPayPage(pay);
        // A visitor account's pay check answers with a web pay URL ending in the page path with
        // the uid.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/jqgame/pay/page?uid=" + info.getUid()));
        // Loading the return link closes the pay screen without any pay result reaching the game.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jqgame://return_game");
        assertTrue(pay.isFinishing());
        assertEquals("[]", heard.toString());
    }

    @Test
    public void payCheckPresenterSendsTheScreenToWebPayFusionPayOrFailure() {
        List<String> shown = new CopyOnWriteArrayList<>();
        String[] uid = {account("visitor")};
        PayScreen screen = new PayScreen() {
            public void setPresenter(PayPresenterContract presenter) {
                shown.add("presenter");
            }

            public void showPayFail(String msg) {
                shown.add("fail:" + msg);
            }

            public void showWebPay(String url) {
                shown.add(url.endsWith("/jqgame/pay/page?uid=" + uid[0]) ? "web" : url);
            }

            public String getUid() {
                return uid[0];
            }

            public void fusionPay() {
                shown.add("fusion");
            }
        };
        // Three starts in a row: a visitor account leads to web pay, a fusion account to
        // fusionPay, and a stale token to a failure; shown counts the "presenter" entry too.
        PayCheckPresenter presenter = new PayCheckPresenter(screen, new RemotePayCheckSource());
        presenter.start();
        Robo.waitFor(() -> shown.size() == 2);
        uid[0] = account("fusion");
        presenter.start();
        Robo.waitFor(() -> shown.size() == 3);
        AppConfig.sCurrentToken = "stale";
        presenter.start();
        Robo.waitFor(() -> shown.size() == 4);
        assertEquals("[presenter, web, fusion, fail:支付请求失败]", shown.toString());
    }

    /** The local pay example, started after the game's login ended, once its screen shows the balance. */
    private static LocalPayExample example() throws Exception {
        signedOut();
        LocalPayExample example = Robolectric.buildActivity(LocalPayExample.class).setup().get();
        // The balance text is filled in after the screen loads, so the wait holds until it is
        // non-empty.
        Robo.waitFor(() -> example.findViewById(id("platform_balance_tv")) != null && !text(example, "platform_balance_tv").isEmpty());
        return example;
    }

    private static String tapAndToast(Activity screen, String name) {
        ShadowToast.reset();
        screen.findViewById(id(name)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the platform-currency pay waits a moment
        Robo.waitFor(screen::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLocalPayExampleShowsTheOrderAndWechatOpensItsPayPage() throws Exception {
        LocalPayExample example = example();
        assertEquals(server.store.table("jq_accounts").get(AppConfig.sCurrentUid).get("userName"), text(example, "player_account_tv"));
        // The product name, product amount and pay amount shown for the example's order.
        assertEquals("60元宝 6元 6元", text(example, "product_name_tv") + " " + text(example, "product_amount_tv") + " " + text(example, "pay_amount_tv"));
        example.findViewById(id("wechat_ll")).performClick();
        WebView page = webPayPage(example);
        String url = shadowOf(page).getLastLoadedUrl();
        // The order id is the rest of the URL after "orderId=", eight characters on from where it
        // starts.
        Map<String, String> order = server.store.table("jq_orders").get(url.substring(url.indexOf("orderId=") + 8));
        assertEquals("wechat 6 " + AppConfig.sCurrentUid, order.get("way") + " " + order.get("orderAmount") + " " + order.get("uid"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jqgame://return_game");
        assertTrue(example.isFinishing());
    }

    @Test
    public void localPayClosesAndAlipayFailsOrAnswersUnpaidUnlessATestPays() throws Exception {
        // Closing the screen gives its toast and puts nothing in heard, as the final list shows.
        assertEquals("已取消支付", tapAndToast(example(), "close_pay_iv"));
        LocalPayExample expired = example();
        AppConfig.sCurrentToken = "stale";
        // A stale token makes the pay fail with 30003 appended to the failure text.
        assertEquals("支付失败30003", tapAndToast(expired, "alipay_ll"));
        assertEquals("支付失败", tapAndToast(example(), "alipay_ll"));
        // PayTask.setPaid switches the pay to succeed; the finally block switches it back.
        PayTask.setPaid(true);
        try {
            assertEquals("支付成功", tapAndToast(example(), "alipay_ll"));
        } finally {
            PayTask.setPaid(false);
        }
        // Only the three pay outcomes reached the game, in the order tapped.
        assertEquals("[fail:支付失败30003, fail:支付失败, ok:支付成功]", heard.toString());
    }

    @Test
    public void platformCurrencyIsDeductedOrRefusedAsTheBalanceDecides() throws Exception {
        // The live balances table, so rows removed or changed here are what the server sees.
        Map<String, Map<String, String>> balances = server.store.table("jq_balances");
        LocalPayExample example = example();
        String uid = AppConfig.sCurrentUid;
        balances.remove(uid);
        // With no balance row for the uid the deduction fails.
        assertEquals("平台币扣除失败", tapAndToast(example, "platfrom_currency_ll"));
        balances.put(uid, new HashMap<>(Map.of("balance", "2", "giftCurrency", "3")));
        // With balance 2 and gift 3 the pay is refused, with balance 5 and gift 3 it goes through,
        // against the 6 shown as the pay amount.
        assertEquals("余额不足", tapAndToast(example(), "platfrom_currency_ll"));
        balances.get(uid).put("balance", "5");
        // A new example is needed so the screen loads the changed balance, shown as "5 3".
        example = example();
        assertEquals("5 3", text(example, "platform_balance_tv") + " " + text(example, "present_balance_tv"));
        assertEquals("支付成功", tapAndToast(example, "platfrom_currency_ll"));
    }
}
