/*
 * Bridges the game-facing JqGame calls to the fusion channel SDK, the payment screen and the user
 * server, and relays results to the game callbacks held in JqGame's static fields. Init, login,
 * logout, account switching and role commits go straight to FusionSdk. sICallbackLoginInfo records
 * each login result in sIsLoginSuccess and AppConfig.sCurrentUid before informing the game. init
 * must run before realNameAuthentication, which hosts its dialog on sActivity. Server calls go
 * through RetrofitUtils with parameter maps from ParamsUtils and treat response code 00000 as
 * success. Every relay to the game skips its callback when that callback is null.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultCheckRealNameAuthBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.pay.PayActivity;
import com.belvenor.jqgamesdk.result.ICallBack;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.LogUtils;
import com.belvenor.jqgamesdk.utils.MessageHelper;
import com.belvenor.jqgamesdk.utils.ParamsUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.Utils;
import com.zenrotor.huounion.sdk.HuoUnionHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * JqGame 接口的处理：转给 FusionSdk 和服务器，结果回调给 JqGame 中保存的游戏回调
 */
public class JqGameHandler {

    private static final String TAG = "JqGameHandler";

    /**
     * Host activity for the real-name dialog. It stays null until init runs, and each later init
     * call replaces it.
     */
    public static Activity sActivity;
    /**
     * Rewritten on every login result. It is volatile so a thread reading it sees the latest
     * outcome.
     */
    public static volatile boolean sIsLoginSuccess = false;

    /**
     * 登录结果：记下当前账号后回调游戏
     */
    public static final IResult<LoginInfo> sICallbackLoginInfo = new IResult<LoginInfo>() {
        @Override
        public void onSuccess(LoginInfo loginInfo) {
            // The account state is updated before the game callback runs, so code the game calls
            // from onSuccess already sees the new uid.
            sIsLoginSuccess = true;
            AppConfig.sCurrentUid = loginInfo.getUid();
            if (JqGame.sIResultLoginInfo != null) {
                JqGame.sIResultLoginInfo.onSuccess(loginInfo);
            }
        }

        @Override
        public void onFail(String reason) {
            // A failed login clears only the flag. AppConfig.sCurrentUid keeps the previous value.
            sIsLoginSuccess = false;
            if (JqGame.sIResultLoginInfo != null) {
                JqGame.sIResultLoginInfo.onFail(reason);
            }
        }
    };

    /**
     * 支付结果：回调游戏
     */
    public static final ICallBack sICallbackPay = new ICallBack() {
        @Override
        public void onSuccess(String msg) {
            // Payment results pass through unchanged. When no game callback is registered, they
            // are dropped.
            if (JqGame.sIResultPay != null) {
                JqGame.sIResultPay.onSuccess(msg);
            }
        }

        @Override
        public void onFail(String reason) {
            if (JqGame.sIResultPay != null) {
                JqGame.sIResultPay.onFail(reason);
            }
        }
    };

    /**
     * Stores the activity first, then starts the FusionSdk init.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        FusionSdk.getInstance().init();
    }

    public static void callbackCpInitSuccess(String msg) {
        // Relays an init outcome to the game's init callback. If none is registered, nothing
        // happens.
        if (JqGame.sIResultInit != null) {
            JqGame.sIResultInit.onSuccess(msg);
        }
    }

    public static void callbackCpInitFail(String msg) {
        if (JqGame.sIResultInit != null) {
            JqGame.sIResultInit.onFail(msg);
        }
    }

    public static void login(Activity activity) {
        FusionSdk.getInstance().login(activity);
    }

    public static void logout() {
        FusionSdk.getInstance().logout();
    }

    public static void switchAccount() {
        FusionSdk.getInstance().switchAccount();
    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        FusionSdk.getInstance().commitRoleInfo(roleInfo);
    }

    /**
     * 打开支付界面
     */
    public static void pay(Activity activity, PaymentInfo paymentInfo) {
        // Returns as soon as the payment screen is started. Nothing here waits for or reports the
        // payment outcome.
        activity.startActivity(PayActivity.newIntent(activity, paymentInfo));
    }

    /**
     * 退出：交给渠道的退出流程，渠道没有时用 SDK 自己的退出框
     */
    public static void exit(Activity activity) {
        // The default exit UI is shown only when onBackPressed returns false.
        if (!HuoUnionHelper.getInstance().onBackPressed()) {
            HuoUnionHelper.getInstance().showDefaultExitUI();
        }
    }

    /**
     * 上报用户上线 / 下线
     */
    public static void sendUserBehavior(final boolean online) {
        // Fire-and-forget report: the response code or the error is only logged, and the game
        // never learns the outcome. The uid comes from AppConfig.sCurrentUid, so before any login
        // the map carries whatever uid is stored there, or an empty string if it is null.
        RetrofitUtils.getInstance(false).sendUserBehavior(ParamsUtils.getInstance().generateUserBehaviorParams(online),
                new Observer<ResultContent<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<Object> result) {
                        LogUtils.log(TAG, "sendUserBehavior " + online + ": " + result.getHead().getResponseCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log(TAG, "sendUserBehavior " + online + " error: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 实名认证：输入姓名和身份证号，提交服务器
     */
    public static void realNameAuthentication() {
        // Without an activity the dialog cannot be built, so the game immediately receives a
        // failure with the failure text.
        if (sActivity == null) {
            realNameFail(Utils.getString(Utils.getIdentifier("real_name_auth_fail", "string")));
            return;
        }
        // The layout, view ids and strings are resolved by name at runtime, so the resource names
        // must match these strings exactly.
        View view = sActivity.getLayoutInflater().inflate(Utils.getIdentifier("jq_dialog_real_name", "layout"), null);
        final EditText nameEt = view.findViewById(Utils.getIdentifier("real_name_et", "id"));
        final EditText idNumberEt = view.findViewById(Utils.getIdentifier("id_number_et", "id"));
        // The dialog is not cancelable, so it ends only after a successful submission or through
        // the Cancel button. Cancel reports a failure to the game.
        final AlertDialog dialog = new AlertDialog.Builder(sActivity)
                .setTitle(Utils.getIdentifier("real_name_auth", "string"))
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(Utils.getIdentifier("confirm", "string"), null)
                .setNegativeButton(Utils.getIdentifier("cancel", "string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        realNameFail(Utils.getString(Utils.getIdentifier("real_name_auth_cancel", "string")));
                    }
                })
                .show();
        // The confirm handler is attached to the button after show() rather than through
        // setPositiveButton, so a click does not close the dialog by itself. The dialog stays open
        // on empty input or on a rejection and is dismissed only on success.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String idNumber = idNumberEt.getText().toString().trim();
                // Both fields are trimmed first, so whitespace-only input counts as empty, and
                // nothing is sent until both are filled.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                    MessageHelper.showMessageById(Utils.getIdentifier("fill_in_real_name", "string"));
                    return;
                }
                RetrofitUtils.getInstance(false).realNameAuth(ParamsUtils.getInstance().generateRealNameParams(name, idNumber),
                        new Observer<ResultContent<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultContent<Object> result) {
                                // Only code 00000 counts as passed. The dialog closes, then the
                                // game's real-name callback receives the success text.
                                if ("00000".equals(result.getHead().getResponseCode())) {
                                    dialog.dismiss();
                                    onRealNameAuthPassed();
                                } else {
                                    // Any other code shows the server's message and leaves the
                                    // dialog open for another attempt. The game is not notified.
                                    MessageHelper.showMessage(result.getHead().getResponseMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A request error only shows a toast. The dialog stays open and no
                                // game callback is called.
                                MessageHelper.showMessageById(Utils.getIdentifier("real_name_auth_fail", "string"));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Shared failure path for a missing activity and for the Cancel button.
     */
    private static void realNameFail(String msg) {
        if (JqGame.sIResultRealName != null) {
            JqGame.sIResultRealName.onFail(msg);
        }
    }

    /**
     * 实名认证已通过
     */
    public static void onRealNameAuthPassed() {
        // With no real-name callback registered, this does nothing.
        if (JqGame.sIResultRealName != null) {
            JqGame.sIResultRealName.onSuccess(Utils.getString(Utils.getIdentifier("real_name_auth_success", "string")));
        }
    }

    /**
     * 查询当前账号的实名认证状态
     */
    public static void checkRealNameAuthStatus() {
        // Sends AppConfig.sCurrentAccount as the loginName parameter, whereas the other account
        // requests here are keyed by uid.
        RetrofitUtils.getInstance(false).checkRealNameAuth(ParamsUtils.getInstance().generateCheckRealNameParams(AppConfig.sCurrentAccount),
                new Observer<ResultContent<ResultCheckRealNameAuthBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultCheckRealNameAuthBody> result) {
                        // Checked before the reply is read, so without a game callback the reply
                        // is discarded.
                        if (JqGame.sIResultCheckRealName == null) {
                            return;
                        }
                        if ("00000".equals(result.getHead().getResponseCode())) {
                            ResultCheckRealNameAuthBody body = result.getBody();
                            // The body is read only after code 00000. The game receives an
                            // AuthInfo built from the real-name flag and the age status.
                            JqGame.sIResultCheckRealName.onSuccess(new AuthInfo(body.isPlayerRealNameStatus(), body.getPlayerAgeStatus()));
                        } else {
                            JqGame.sIResultCheckRealName.onFail(result.getHead().getResponseMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (JqGame.sIResultCheckRealName != null) {
                            // Transport errors reach the game through onFail with the exception
                            // message, which can be null.
                            JqGame.sIResultCheckRealName.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
