package com.sybevio.app.sdk.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolThreadService;
import com.sybevio.app.sdk.framework.host.HostHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The config's switches and the xz plugin they select. configswitch above 0 turns the channel's
 * features off, above 1 its lifecycle too. xzswitch above 0 sends pay and logout to the plugin and
 * logs in to the plugin after the channel login; above 1 the plugin logs in alone. The plugin keeps
 * its own account on the pool server ("plugin/login") and pays pool orders through Alipay.
 */
public class PoolPluginHandler {
    private static final PoolPluginHandler instance = new PoolPluginHandler();

    private volatile int configSwitchState;
    private volatile int xzSwitchState;
    /** The plugin's account of the current login. */
    private volatile String pluginUserId;
    private PoolLogoutListener logoutListener;

    public static PoolPluginHandler getInstance() {
        return instance;
    }

    public void xzSdkSwitchInit(Activity activity) {
        configSwitchState = switchState("configswitch");
        xzSwitchState = switchState("xzswitch");
    }

    private static int switchState(String key) {
        try {
            return Integer.parseInt(PoolSdkConfig.getConfigByKey(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getConfigSwitchState() {
        return configSwitchState;
    }

    public int getXzSwitchState() {
        return xzSwitchState;
    }

    /**
     * Logs in to the plugin's account for the channel's openId ("" when the plugin logs in alone,
     * which gives a new account) and answers on the main thread.
     */
    public void login(Activity activity, String openId, final String custom, final PoolLoginListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("openid", openId);
        params.put("custom", custom);
        params.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
        PoolThreadService.getInstance().postForm(HostHandler.getInstance().getUrl("plugin/login"), params, new PoolThreadService.FormListener() {
            @Override
            public void onSuccess(JSONObject answer) throws JSONException {
                PoolLoginInfo loginInfo = new PoolLoginInfo();
                loginInfo.setOpenId(answer.getString("openid"));
                loginInfo.setToken(answer.getString("token"));
                loginInfo.setTimestamp("" + System.currentTimeMillis());
                loginInfo.setCustom(custom);
                loginInfo.setUserName("");
                pluginUserId = loginInfo.getOpenID();
                listener.onLoginSuccess(loginInfo);
            }

            @Override
            public void onFailed(String reason) {
                listener.onLoginFailed("PluginLoginFailed|" + reason);
            }
        });
    }

    /** A pool order for the plugin's account, paid through Alipay. */
    public void pay(final Activity activity, final PoolPayInfo payInfo, final PoolPayListener listener) {
        final String custom = payInfo.getCustom();
        new PoolPayCreateOrder(payInfo, pluginUserId, HostHandler.getInstance().getUrl("order"))
                .createOrder(activity, new PoolPayOrderListener() {
                    @Override
                    public void onCreateOrderFailed(String errorMsg) {
                        listener.onPayFailed(custom, errorMsg);
                    }

                    @Override
                    public void onCreateOrderSuccess(final PoolPayOrderInfo order) {
                        PoolThreadService.getInstance().addMainTask(new Runnable() {
                            @Override
                            public void run() {
                                final Map<String, String> result = new PayTask(activity).payV2("out_trade_no="
                                        + order.getQueryId() + "&total_amount=" + payInfo.getAmount()
                                        + "&subject=" + payInfo.getProductName(), true);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ("9000".equals(result.get("resultStatus"))) {
                                            listener.onPaySuccess(custom);
                                        } else {
                                            listener.onPayFailed(custom, result.get("memo"));
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    public void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    /** The game's logout listener. */
    public PoolLogoutListener getLogoutListener() {
        return logoutListener;
    }

    /** Ends the plugin's login, then tells the game; null while the game has set no listener. */
    public PoolLogoutListener getPluginLogoutListener() {
        final PoolLogoutListener gameListener = logoutListener;
        if (gameListener == null) {
            return null;
        }
        return new PoolLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                pluginUserId = null;
                gameListener.onLogoutSuccess();
            }
        };
    }
}
