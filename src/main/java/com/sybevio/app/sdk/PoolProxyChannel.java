/*
 * Adapts the PoolProxy framework to the JqGame SDK: lifecycle callbacks are forwarded to JqGame,
 * and JqGame results are passed on to the listeners inherited from PoolProxy. onCreate must run
 * first, since it stores the Activity used by onActivityResult and registers the init and logout
 * callbacks. Login calls JqGame.login and then runs a server-side check through PoolLoginChecker;
 * the uid it yields is kept and reused by submitRoleData and pay. Payment likewise first creates
 * an order on the server, then hands its ids to JqGame.pay.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;

public class PoolProxyChannel extends PoolProxy {
    /**
     * Set by onCreate; onActivityResult passes it to JqGame, and it is null until onCreate has
     * run.
     */
    private Activity mContext;
    private static PoolProxyChannel instance;

    PoolProxyChannel() {
    }

    private void exitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });

        builder.show();
    }

    /**
     * Creates the instance lazily; the lock is taken only while the field is still null, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the login info from the JqGame uid and token, the current time in milliseconds as
     * text, the custom string saved by login, and an empty user name; PoolLoginChecker then
     * reports the outcome to loginListener.
     */
    private void loginCheck(String openId, String token) {
        PoolLoginInfo poolLoginInfo = this.createLoginInfo();
        poolLoginInfo.setToken(token);
        poolLoginInfo.setTimestamp("" + System.currentTimeMillis());
        poolLoginInfo.setOpenId(openId);
        poolLoginInfo.setCustom(this.loginCustomString);
        poolLoginInfo.setUserName("");

        PoolLoginChecker checker = new PoolLoginChecker(poolLoginInfo, loginListener);
        checker.startCheck();
    }

    @Override
    public void getChannelParams() {
    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    /**
     * Both stay null until a JqGame login succeeds; uid is then sent with role data and payments.
     */
    private String uid = null;
    private String token = null;

    @Override
    public void login(Activity activity, String custom) {
        // Saved before the SDK call because loginCheck reads it when the asynchronous success
        // callback arrives.
        loginCustomString = custom;

        JqGame.login(activity, new IResult<LoginInfo>() {
            @Override
            public void onFail(String msg) {
                // A failed SDK login is reported to loginListener directly, with no server check.
                loginListener.onLoginFailed(msg);
            }

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                uid = loginInfo.getUid();
                token = loginInfo.getToken();
                loginCheck(uid, token);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // No listener is called here; logoutListener is notified only from the
        // SwitchAccountListener set in onCreate.
        JqGame.logout();
    }

    @Override
    public void openChannelCenter(Activity activity) {
    }

    @Override
    public void showExitDialog(Activity activity) {
        // The exit prompt comes from JqGame; a confirmed exit reaches exitDialogListener as 1.
        JqGame.exit(activity, new OnExitListener() {
            @Override
            public void onExit() {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
        // Copies the framework role fields into the SDK's role type and adds the stored uid; the
        // creation time is turned into text by appending an empty string.
        com.belvenor.jqgamesdk.bean.cp.RoleInfo roleInfo = new com.belvenor.jqgamesdk.bean.cp.RoleInfo();
        roleInfo.setUid(uid);
        roleInfo.setGameServerId(poolRoleInfo.getServerID());
        roleInfo.setRoleLev(poolRoleInfo.getRoleLevel());
        roleInfo.setRoleName(poolRoleInfo.getRoleName());
        roleInfo.setRoleId(poolRoleInfo.getRoleID());
        roleInfo.setGameServerName(poolRoleInfo.getServerName());
        roleInfo.setRoleCreateTime(poolRoleInfo.getRoleCTime() + "");

        JqGame.commitRoleInfo(roleInfo);
    }

    @Override
    public void switchAccount(Activity activity) {
        JqGame.switchAccount();
    }


    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JqGame.onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        JqGame.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Activity activity) {
        mContext = activity;
        // The flag is set before JqGame.init reports back, so it does not mean the SDK init
        // succeeded.
        PoolSdkHelper.hasInit = true;
        // 将acitity的生命周期通知sdk
        JqGame.onCreate(activity);
        // step-1 初始化
        JqGame.init(activity, new IResult<String>() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(String data) {
                // Success is reported to callBackListener with code 11; a failed init calls no
                // listener.
                callBackListener.poolSdkCallBack(11, "init-success");
            }
        });

        JqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                // An account switch inside JqGame reaches the game as a logout.
                logoutListener.onLogoutSuccess();
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        JqGame.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        JqGame.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        JqGame.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The framework handler runs before the SDK sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JqGame.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        JqGame.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        JqGame.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        JqGame.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        JqGame.onStop(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        JqGame.onWindowFocusChanged(hasFocus);
    }

    /**
     * Payment runs in two stages: PoolPayCreateOrder asks the URL from createPayCreateOrderUrl for
     * an order under sdkUserId, and JqGame.pay is called only if that succeeds. Outcomes are
     * reported to payListenter, keyed by poolPayInfo.getCustom().
     */
    @Override
    public void pay(Activity activity, PoolPayInfo poolPayInfo) {
        PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId,
                this.createPayCreateOrderUrl());
        createOrder.createOrder(activity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderFailed(String errorMsg) {
                if (payListenter != null) {
                    PoolProxyChannel.this.payListenter.onPayFailed(
                            poolPayInfo.getCustom(), errorMsg);
                }
            }

            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolPayOrderInfo) {
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setOrderAmount(poolPayInfo.getAmount());
                paymentInfo.setSubject(poolPayInfo.getProductName());
                paymentInfo.setRoleName(poolPayInfo.getRoleName());
                // The server order id (queryId) fills both the bill number and the extra info; uid
                // comes from the last successful login.
                paymentInfo.setCpBillNo(poolPayOrderInfo.getQueryId());
                paymentInfo.setUid(uid);
                paymentInfo.setServerId(poolPayOrderInfo.getServerID());
                paymentInfo.setExtraInfo(poolPayOrderInfo.getQueryId());
                paymentInfo.setRemark("remark");
                paymentInfo.setRoleLevel(poolPayInfo.getRoleLevel());
                paymentInfo.setRoleId(poolPayInfo.getRoleID());
                paymentInfo.setServerName(poolPayInfo.getServerName());
                paymentInfo.setProductId(poolPayOrderInfo.getProductId());

                JqGame.pay(activity, paymentInfo, new IResult<String>() {
                    @Override
                    public void onFail(String msg) {
                        payListenter.onPayFailed(poolPayInfo.getCustom(), msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Success is reported as soon as the SDK says so; no server confirmation
                        // is awaited here.
                        payListenter.onPaySuccess(poolPayInfo.getCustom());
                    }
                });
            }
        });
    }
}
