/*
 * Demo screen that drives the JqGame SDK from buttons and passes every activity lifecycle event on
 * to it. onCreate inflates the layout, finds its views by resource name, starts SDK initialisation
 * and installs a switch-account listener that clears the login labels. login keeps the returned
 * uid in a static field that commitRoleInfo and pay later read, so those calls carry the uid from
 * the last successful login. Results come back through callbacks that toast, log or update the
 * text views.
 */
package com.belvenor.jqgamesdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;
import com.belvenor.jqgamesdk.utils.Utils;

public class MainActivity extends FragmentActivity {
    public static final String TAG = "MainActivity";
    /**
     * Static, so the uid outlives any one instance of this activity within the process.
     */
    private static String sUid;
    private TextView mLoginInfoTv;
    private TextView mCurrentTokenTv;
    private TextView mAppInfoTv;

    /**
     * Package-level accessor used by BindResultCallback; it returns null until onCreate has looked
     * the view up.
     */
    TextView getAppInfoTv() {
        return mAppInfoTv;
    }

    /**
     * Toasts whatever message the SDK reports, on success or failure; showSplash runs this again.
     */
    private void init() {
        JqGame.init(this, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(MainActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String reason) {
                Toast.makeText(MainActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends fixed demo role values together with the stored uid.
     */
    public void commitRoleInfo(View view) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setUid(sUid);
        //游戏服id
        roleInfo.setGameServerId("KC-1");
        //角色等级
        roleInfo.setRoleLev("30");
        //角色名字
        roleInfo.setRoleName("Hello");
        roleInfo.setGameServerName("服务器");
        //角色id
        roleInfo.setRoleId("1");
        JqGame.commitRoleInfo(roleInfo);
    }

    public void login(View view) {
        JqGame.login(this, new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // On success both labels are filled and the uid is kept for role and payment
                // calls; failures are ignored.
                mLoginInfoTv.setText("LoginInfo:" + loginInfo.toString());
                mCurrentTokenTv.setText("CurrentToken:" + loginInfo.getToken());
                sUid = loginInfo.getUid();
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    public void logout(View view) {
        JqGame.logout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JqGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called and the exit callback is empty, so back presses go
        // to the SDK's exit flow and this code does not finish the activity.
        JqGame.exit(this, new OnExitListener() {
            @Override
            public void onExit() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name at runtime through Utils.getIdentifier.
        setContentView(Utils.getIdentifier("activity_main", "layout"));

        JqGame.onCreate(this);
        mLoginInfoTv = findViewById(Utils.getIdentifier("login_info_tv", "id"));
        mCurrentTokenTv = findViewById(Utils.getIdentifier("current_token_tv", "id"));
        mAppInfoTv = findViewById(Utils.getIdentifier("app_info", "id"));
        init();

        JqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                // When the SDK reports a logout, both login labels are emptied.
                mLoginInfoTv.setText("");
                mCurrentTokenTv.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener refers to this activity's views, so it is replaced with null before the
        // SDK's own teardown.
        JqGame.setSwitchAccountListener(null);
        JqGame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JqGame.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JqGame.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JqGame.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JqGame.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JqGame.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JqGame.onStop(this);
    }

    public void pay(View view) {
        PaymentInfo pi = new PaymentInfo();
        pi.setOrderAmount("1");
        pi.setSubject("元宝");
        pi.setRoleName("Hello");
        // The current time in milliseconds becomes the bill number as a decimal string, so
        // 1700000000000 becomes "1700000000000".
        pi.setCpBillNo(System.currentTimeMillis() + "");
        pi.setUid(sUid);
        pi.setServerId("1");
        pi.setExtraInfo("JqGameSdk");
        pi.setProductId("1");
        pi.setRemark("remark");
        pi.setRoleLevel("5");
        pi.setRoleId("Role_001");
        pi.setPartyName("帮派");

        pi.setServerName("区服名");
        JqGame.pay(this, pi, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                // A successful payment is only logged, while a failure is shown as a toast.
                Log.i("PaySuccessCall", "receive" + s);
            }

            @Override
            public void onFail(String reason) {
                Toast.makeText(MainActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showSplash(View view) {
        init();
    }

    public void switchAccount(View view) {
        JqGame.switchAccount();
    }

    public void realNameAuthentication(View view) {
        JqGame.realNameAuthentication(new RealNameCallback(this));
    }

    public void checkRealNameAuthStatus(View view) {
        JqGame.checkRealNameAuthStatus(new RealNameInfoCallback(this));
    }
}
