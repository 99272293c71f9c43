/*
 * Bridges the game SDK to a channel SDK, reached through HuoUnionHelper, and to the game's own
 * server. A lazily created singleton keeps the helper, a cached channel user token and some flags.
 * onCreate must run before init or any other action, because it is the only method that assigns
 * the helper and reads the "norm" flag. Channel events arrive in the callback that init registers.
 * A channel login is checked with the server by fusionLogin, and the server's answer reaches the
 * game through JqGameHandler's login callback. Payment first creates an order on the server, then
 * passes that order id to the channel's pay call.
 */
package com.belvenor.jqgamesdk.fusion;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.BuildConfig;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;
import com.belvenor.jqgamesdk.utils.ParamsUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.belvenor.jqgamesdk.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FusionSdk {

    private static final String TAG = "FusionSdk";

    private HuoUnionHelper mSdkHelper;
    /**
     * Holds the channel token when the channel reports a new login while one is already active.
     * The next login call replays it through fusionLogin instead of opening the channel login UI.
     */
    private UserToken mUserToken;
    // 区分角色创建与角色升级
    private boolean isOneCommitRole = true;
    // 切换账号标识
    private boolean mSwitchAccount = true;
    /**
     * Marked volatile so that getInstance's double-checked locking hands other threads a fully
     * built instance.
     */
    private volatile static FusionSdk sInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // 为false时切换账号会立即清除当前账号信息
    private boolean mNorm;

    private FusionSdk() {
    }

    public static FusionSdk getInstance() {
        if (sInstance == null) {
            synchronized (FusionSdk.class) {
                if (sInstance == null) {
                    sInstance = new FusionSdk();
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears the account mirror in AppConfig, marks the handler as logged out and hides the float
     * button. It leaves mUserToken alone; callers that need it cleared do that themselves.
     */
    private static void cleanAccountInfo() {
        AppConfig.sCurrentToken = "";
        AppConfig.sCurrentAccount = "";
        AppConfig.sCurrentUid = "";

        JqGameHandler.sIsLoginSuccess = false;
        HuoUnionHelper.getInstance().hideFloatButton();

    }

    public void onCreate(Activity activity) {
        // This is the only place mSdkHelper is assigned, so init, login, pay and the others must
        // come after it. mNorm comes from the boolean resource named "norm".
        mNorm = Utils.getBool(Utils.getIdentifier("norm", "bool"));
        mSdkHelper = HuoUnionHelper.getInstance();
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
        HuoUnionHelper.getInstance().onRestart();
    }

    public void onStop(Activity activity) {
        // Hides the float button on stop, and onResume shows it again, but only while a login is
        // active.
        if(JqGameHandler.sIsLoginSuccess) {
            HuoUnionHelper.getInstance().hideFloatButton();
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
        if (JqGameHandler.sIsLoginSuccess) {
            HuoUnionHelper.getInstance().showFloatButton();
        }
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);
    }

    public void init() {
        // Uses the activity held in JqGameHandler.sActivity, so that must be set before init runs.
        mSdkHelper.init(JqGameHandler.sActivity, new IHuoUnionSDKCallback() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.d(TAG, "onInitResult，code:" + code + ";msg:" + msg);
                // Codes -1 and 0 both report failure with the channel's message, 1 reports success
                // with the init_success string, and any other code is ignored.
                switch (code) {
                    case -1:
                        JqGameHandler.callbackCpInitFail(msg);
                        break;
                    case 0:
                        JqGameHandler.callbackCpInitFail(msg);
                        break;
                    case 1:
                        JqGameHandler.callbackCpInitSuccess(Utils.getString(Utils.getIdentifier("init_success", "string")));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void submitRoleEventResult(int code, String msg) {

            }

            @Override
            public void onLoginSuccess(UserToken userToken) {
                Log.d(TAG, "onLoginSuccess: ");
                // On a first login, the channel token is checked with the server. If a login is
                // already active, the channel has switched accounts. The old account is cleared,
                // the game is told to log out, and the new token is kept so the next login call
                // skips the channel UI.
                if (!JqGameHandler.sIsLoginSuccess) {
                    fusionLogin(userToken.cp_mem_id, userToken.cp_user_token);
                } else {
                    cleanAccountInfo();
                    if (JqGame.sSwitchAccountListener != null) {
                        JqGame.sSwitchAccountListener.onLogout();
                    }
                    mUserToken = userToken;
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                Log.d(TAG, "onLoginFail，code:" + code + ";msg:" + msg);
                // code为1时不回调登录失败
                if (code != 1) {
                    // Any other code goes through loginFail, which also drops the cached channel
                    // token.
                    loginFail("code:" + code + ",msg:" + msg);
                }
            }

            @Override
            public void onLogoutFinished(int code) {
                Log.d(TAG, "onLogoutFinished，code:" + code);
                // Only codes 0 and 1 count as a finished logout; any other code is ignored. For 0
                // and 1 the cached token is always dropped.
                if (code == 0 || code == 1) {
                    mUserToken = null;
                    // While mSwitchAccount is true, the game is told and the account is cleared.
                    // When it is false, this one event is skipped and the flag is reset to true.
                    if (mSwitchAccount) {
                        if (JqGame.sSwitchAccountListener != null) {
                            JqGame.sSwitchAccountListener.onLogout();
                        }
                        cleanAccountInfo();
                    } else {
                        mSwitchAccount = true;
                    }
                }
            }

            @Override
            public void onPaySuccess() {
                Log.d(TAG, "onPaySuccess: ");
                paySuccess(Utils.getString(Utils.getIdentifier("pay_success", "string")));
            }

            @Override
            public void onPayFail(int code, String msg) {
                Log.d(TAG, "onPayFail，code:" + code + ";msg:" + msg);
                payFail(msg);
            }

            @Override
            public void onExitGameResult(int result) {
                Log.d(TAG, "onExistResult is " + result);
                // -1 asks the helper for its default exit dialog, 0 means the player stayed, and 1
                // notifies the game's exit listener and then kills the game.
                switch (result) {
                    case -1:
                        HuoUnionHelper.getInstance().showDefaultExitUI();
                        break;
                    case 0:
                        break;
                    // 退出
                    case 1:
                        if (JqGame.sOnExitListener != null) {
                            JqGame.sOnExitListener.onExit();
                        }
                        HuoUnionHelper.getInstance().killGame(JqGameHandler.sActivity);
                        break;
                    default:
                        break;
                }
            }
        }, BuildConfig.ORIENTATION);
    }

    public void login(Activity activity) {

        // With no cached token, the channel login UI opens. A token left by an account switch goes
        // straight to the server instead.
        if (mUserToken == null) {
            mSdkHelper.login();
        } else {
            fusionLogin(mUserToken.cp_mem_id, mUserToken.cp_user_token);
        }
    }

    public void logout() {
        // Logout and account switch are the same operation here.
        switchAccount();
    }

    public void switchAccount() {
        mSdkHelper.logout();
        // With norm false, the account is cleared at once. With norm true, clearing waits for the
        // channel's logout-finished event.
        if (!mNorm) {
            cleanAccountInfo();
        }
    }

    public void commitRoleInfo(RoleInfo roleInfo) {
        Log.d(TAG, "commitRoleInfo: " + roleInfo.toString());
        int type;
        // && binds tighter than ||, so the event type is 3 (level-up) when the level parses to 2
        // or more, or when a role was already committed since login; otherwise it is 2 (creation).
        // A first commit at level "1" gives 2, a second commit gives 3, and a first commit at
        // level "5" gives 3. A non-numeric level throws NumberFormatException.
        if (roleInfo.getRoleLev() != null && !roleInfo.getRoleLev().equals("") && Integer.valueOf(roleInfo.getRoleLev()) >= 2 || !isOneCommitRole) {
            type = 3;
        } else {
            type = 2;
        }
        // After any commit, every later commit in this login reports as level-up; loginSuccess
        // sets the flag back to true.
        isOneCommitRole = false;

        HuoUnionUserInfo extra = new HuoUnionUserInfo();
        extra.setEvent(type + "");
        extra.setServerId(roleInfo.getGameServerId());
        extra.setServerName(roleInfo.getGameServerName());
        extra.setRoleId(roleInfo.getRoleId());
        extra.setRoleName(roleInfo.getRoleName());
        // A null or empty level is sent as 1, and the VIP level is always 0.
        extra.setRoleLevel(roleInfo.getRoleLev() != null && !roleInfo.getRoleLev().equals("") ? Integer.valueOf(roleInfo.getRoleLev()) : 1);
        extra.setRoleVip(0);
        mSdkHelper.submitRoleEvent(extra);
    }

    public void pay(PaymentInfo paymentInfo) {
        // First payment step: the server creates an order from the payment info.
        RetrofitUtils.getInstance(true)
                .addOrder(ParamsUtils.getInstance().generateAddOrderParams(paymentInfo), new Observer<ResultContent<ResultAddOrderBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultContent<ResultAddOrderBody> resultAddOrderBodyResultContent) {

                        // Only response code 00000 goes on to the channel payment. Any other code,
                        // or a network error, reports failure with that code or the error message
                        // appended.
                        switch (resultAddOrderBodyResultContent.getHead().getResponseCode()) {
                            case "00000":
                                String jqBillNo = resultAddOrderBodyResultContent.getBody().getOrderId();
                                String jqSign = resultAddOrderBodyResultContent.getBody().getOrderSign();
                                fusionPay(paymentInfo, jqBillNo);
                                break;
                            default:
                                payFail(Utils.getString(Utils.getIdentifier("pay_fail", "string")) + ": " + resultAddOrderBodyResultContent.getHead().getResponseCode());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payFail(Utils.getString(Utils.getIdentifier("pay_fail", "string")) + ": " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The server's order id becomes the channel's CP order id, which ties the two orders together.
     * The price is orderAmount parsed as a CNY float, the quantity is 1, and the subject serves as
     * both name and description. A non-numeric amount throws NumberFormatException.
     */
    private void fusionPay(PaymentInfo paymentInfo, String jqBillNo) {

        Log.d(TAG, "fusionPay: " + paymentInfo.toString());
        Log.d(TAG, "fusionPay jqBillNo: " + jqBillNo);
        Order order = new Order();
        order.setIsStandard(2);
        order.setCurrency("CNY");
        order.setCpOrderId(jqBillNo);
        order.setProductPrice(Float.valueOf(paymentInfo.getOrderAmount()));
        order.setProductId(paymentInfo.getProductId());
        order.setProductName(paymentInfo.getSubject());
        order.setProductCnt(1);
        order.setProductDesc(paymentInfo.getSubject());
        order.setExt("");

        mSdkHelper.pay(order);
    }

    /**
     * Exchanges the channel user id and token for the game account on the server.
     */
    public void fusionLogin(String userId, String sessionId) {

        RetrofitUtils.getInstance(false)
                .fusionLogin(ParamsUtils.getInstance().generateFusionLoginParams(userId, sessionId), new Observer<ResultContent<ResultFusionLoginBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultContent<ResultFusionLoginBody> resultFusionLoginBodyResultContent) {

                        // Code 00000 passes the uid, user name and token to loginSuccess. Any
                        // other code fails the login and shows a toast, while a network error
                        // fails it without a toast.
                        switch (resultFusionLoginBodyResultContent.getHead().getResponseCode()) {
                            case "00000":
                                ResultFusionLoginBody body = resultFusionLoginBodyResultContent.getBody();
                                loginSuccess(body.getUid(), body.getUserName(), body.getToken());
                                break;
                            default:
                                String msg = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                                loginFail(msg);
                                ToastUtils.showShort(msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String msg = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                        loginFail(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loginSuccess(String uid, String userName, String token) {
        // Resets the role flag so that the first role committed after each login counts as
        // creation. sCurrentUid is not set here; the uid reaches the game only inside LoginInfo.
        isOneCommitRole = true;
        AppConfig.sCurrentToken = token;

        LoginInfo loginInfo = new LoginInfo(uid, token);
        mSdkHelper.showFloatButton();

        if (JqGameHandler.sICallbackLoginInfo != null) {
            // The account name is stored only when a login callback is registered.
            AppConfig.sCurrentAccount = userName;
            JqGameHandler.sICallbackLoginInfo.onSuccess(loginInfo);
        }
    }

    private void loginFail(String msg) {
        AppConfig.sCurrentUid = "";
        AppConfig.sCurrentToken = "";
        AppConfig.sCurrentAccount = "";

        // Dropping the cached token means the next login opens the channel UI again.
        mUserToken = null;

        if (JqGameHandler.sICallbackLoginInfo != null) {
            JqGameHandler.sICallbackLoginInfo.onFail(msg);
        }
    }

    /**
     * Failures always show a toast before the callback, so the player sees the reason even if no
     * callback is registered. Success shows no toast.
     */
    private void payFail(String msg) {
        ToastUtils.showShort(msg);
        if (JqGameHandler.sICallbackPay != null) {
            JqGameHandler.sICallbackPay.onFail(msg);
        }
    }

    private void paySuccess(String msg) {
        if (JqGameHandler.sICallbackPay != null) {
            JqGameHandler.sICallbackPay.onSuccess(msg);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
