/*
 * Tests the demo's real-name buttons through the SDK's real-name dialog to the GameServer. Setup
 * logs in through MainActivity, keeps the server's live jq_accounts row for the current uid and
 * removes its idNumber, so each test starts with an account that has no real-name data. toast()
 * waits for one exact toast and then resets, so each expectation can only match the toast that
 * follows it.
 */
package com.belvenor.jqgamesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Robo;
import standin.server.GameServer;

/** The demo's real-name buttons, through the SDK's real-name screen to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private MainActivity activity;
    private Map<String, String> account;

    @Before
    public void loginOnTheDemo() throws Exception {
        GameServer server = GameServer.start();
        JqGameHandler.sIsLoginSuccess = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(id("login_btn")).performClick();
        Robo.waitFor(() -> JqGameHandler.sIsLoginSuccess);
        // The row is the server's live map, so later writes by the server show up in it without
        // another lookup.
        account = server.store.table("jq_accounts").get(AppConfig.sCurrentUid);
        account.remove("idNumber"); // the channel's one account: not real-named yet
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void toast(String text) {
        Robo.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so a later toast with the same text cannot be matched by this one.
        ShadowToast.reset();
    }

    private AlertDialog authenticate(String name, String idNumber) {
        activity.findViewById(id("real_name_btn")).performClick();
        // The latest dialog is the real-name screen the click opened; its two fields are filled by
        // id and its positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("real_name_et"))).setText(name);
        ((EditText) dialog.findViewById(id("id_number_et"))).setText(idNumber);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void authenticationIsStoredAndTheStatusCheckAnswersIt() {
        activity.findViewById(id("check_real_name_btn")).performClick();
        toast("未实名");
        AlertDialog dialog = authenticate("张三", "11010119900101123X");
        // After success the dialog is closed and the status check answers differently from before.
        toast("实名认证成功");
        assertFalse(dialog.isShowing());
        activity.findViewById(id("check_real_name_btn")).performClick();
        toast("已实名");
    }

    @Test
    public void anEmptyFieldIsRefusedAndTheScreenStays() {
        AlertDialog dialog = authenticate("", "11010119900101123X");
        toast("请填写姓名和身份证号");
        // An empty name keeps the dialog open and leaves the row without an idNumber.
        assertTrue(dialog.isShowing());
        assertNull(account.get("idNumber"));
    }
}
