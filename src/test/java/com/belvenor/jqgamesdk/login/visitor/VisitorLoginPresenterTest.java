/*
 * Drives VisitorLoginPresenter with a view that records each call in calls, against
 * VisitorLoginModel, the GameServer and the account store. A register run leaves four entries,
 * "presenter", then user name, password and uid, so the fourth entry keys the server's new
 * jq_accounts row. The failure test swaps in a model that answers at once with a chosen response
 * code, and the real-name test edits the live account row's idNumber between checks and reads the
 * AppConfig flags after each.
 */
package com.belvenor.jqgamesdk.login.visitor;

import static org.junit.Assert.assertEquals;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.db.AccountDao;
import com.belvenor.jqgamesdk.result.IResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observer;
import standin.Robo;
import standin.server.GameServer;

/** Visitor register and real-name check through the SDK's model, the server stand-in and the account store. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginPresenterTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();

    private final VisitorLoginView view = new VisitorLoginView() {
        public void setPresenter(VisitorPresenter presenter) { calls.add("presenter"); }
        public void showMsg(String msg) { calls.add(msg); }
        public void setUserName(String userName) { calls.add(userName); }
        public void setPwd(String pwd) { calls.add(pwd); }
        public void onRegisterSuccess(ResultRegisterBody body) { calls.add(body.getUid()); }
        public void showRealNameAuth() { calls.add("showRealNameAuth"); }
        public void onRealNameAuthChecked() { calls.add("checked"); }
    };

    /**
     * Waits for four calls: setPresenter from the constructor, then user name, password and uid;
     * the uid at index 3 picks the server row.
     */
    private Map<String, String> register(VisitorPresenter presenter) throws Exception {
        GameServer server = GameServer.start();
        presenter.register();
        Robo.waitFor(() -> calls.size() == 4);
        return server.store.table("jq_accounts").get(calls.get(3));
    }

    @Test
    public void registerSavesTheNewAccountAndFillsItIn() throws Exception {
        Map<String, String> account = register(new VisitorLoginPresenter(view, new VisitorLoginModel()));
        assertEquals("[presenter, " + account.get("userName") + ", " + account.get("pwd") + ", " + account.get("uid") + "]", calls.toString());
        // Exactly one saved row matches every field the server returned, with login type
        // "visitor".
        assertEquals(1, AccountDao.queryAccount("uid = ? AND account = ? AND pwd = ? AND token = ? AND login_type = ?",
                new String[]{account.get("uid"), account.get("userName"), account.get("pwd"), account.get("token"), "visitor"}).getCount());
        assertEquals("visitor", AppConfig.loginType);
        AccountDao.closeDatabase();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registerFailuresShowTheirTexts() {
        String[] code = new String[1];
        // The override answers synchronously with a body that holds only the head's responseCode,
        // so each register call shows the text for that code with no request made.
        VisitorPresenter presenter = new VisitorLoginPresenter(view, new VisitorLoginModel() {
            @Override
            public void register(Observer<ResultContent<ResultRegisterBody>> observer) {
                observer.onNext(new Gson().fromJson("{head:{responseCode:'" + code[0] + "'}}", ResultContent.class));
            }
        });
        // Codes 30022, 30005 and 30010 are fed in turn, and the view shows one text for each in
        // that order.
        for (String c : new String[]{"30022", "30005", "30010"}) {
            code[0] = c;
            presenter.register();
        }
        assertEquals("[presenter, 注册异常, 账号已存在, 请求参数错误]", calls.toString());
    }

    private String check(VisitorPresenter presenter, String loginName) {
        calls.clear();
        presenter.checkRealNameAuth(loginName);
        Robo.waitFor(() -> calls.contains("checked") || calls.contains("showRealNameAuth"));
        // Returns the view calls plus both flags, for example "[checked] true true".
        return calls + " " + AppConfig.realNameAuthed + " " + AppConfig.adult;
    }

    @Test
    public void theRealNameCheckRoutesByStatusAndAge() throws Exception {
        VisitorPresenter presenter = new VisitorLoginPresenter(view, new VisitorLoginModel());
        Map<String, String> account = register(presenter);
        // The game's real-name callback appends to the same list, so its text appears before the
        // view's "checked".
        JqGame.sIResultRealName = new IResult<String>() {
            public void onSuccess(String s) { calls.add(s); }
            public void onFail(String s) { calls.add(s); }
        };
        // adult is static and may be left true by earlier code, so it is cleared before the first
        // check.
        AppConfig.adult = false;
        String name = account.get("userName");
        // With no idNumber on the row the presenter asks for the real-name dialog and both flags
        // stay false.
        assertEquals("[showRealNameAuth] false false", check(presenter, name));
        account.put("idNumber", "110101201501011234"); // a minor
        // A 2015 birth date in the number counts as a minor: authed is true, adult false.
        assertEquals("[实名认证成功, checked] true false", check(presenter, name));
        account.put("idNumber", "110101199001011234"); // an adult
        // A 1990 birth date counts as an adult, so both flags are true.
        assertEquals("[实名认证成功, checked] true true", check(presenter, name));
        // An unknown login name still ends in "checked", and the flags read true true as left by
        // the adult check.
        assertEquals("[checked] true true", check(presenter, "nobody")); // no such account
    }
}
