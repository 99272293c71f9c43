/*
 * Builds and sends the SDK's server calls, each a POST to GameConfig.serverUrl plus a route name
 * (init, device, login, order, role, error). Every call starts from params(), which fills appid,
 * cchid and the device id from SDKDataConfig, then adds its own fields; a field put later replaces
 * a common one of the same name. The constructor makes sure a device id is stored before any
 * request. Role and error reports pass a LogCallback, so their answers are only logged; the other
 * calls hand the answer to the caller's callback.
 */
package com.aldavio.sdk.http.api;

import android.content.Context;
import android.os.Build;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's requests to its server, at the address of the config's serverUrl setting. Each
 * carries the appid, the cchid and this device's id.
 */
public class HttpManager {
    private final Context context;

    public HttpManager(Context context) {
        this.context = context;
        // A random UUID is stored only when none is saved, so the id is written once and reused
        // from then on; getDeviceID must return a non-null string when nothing is stored.
        if (SDKDataConfig.getDeviceID(context).isEmpty()) {
            SDKDataConfig.putDeviceID(context, UUID.randomUUID().toString());
        }
    }

    private Map<String, String> params() {
        // A fresh map on each call, so one request's extra fields never reach another.
        Map<String, String> params = new HashMap<>();
        params.put("appid", SDKDataConfig.getAppID(context));
        params.put("cchid", SDKDataConfig.getCCHID(context));
        params.put("device", SDKDataConfig.getDeviceID(context));
        return params;
    }

    private FTHttpClient client() {
        // Fetched per request from the constructor's context rather than kept in a field.
        return FTHttpClient.getInstance(context);
    }

    public void requestInit(String appid, FTHttpClient.ResultCallback callback) {
        Map<String, String> params = params();
        // Replaces the appid params() put in, e.g. an init for appid example sends example
        // whatever appid is stored.
        params.put("appid", appid);
        client().post(GameConfig.serverUrl + "init", params, callback);
    }

    /** Device activation. */
    public void requestDeviceInit(FTHttpClient.ResultCallback callback) {
        Map<String, String> params = params();
        // Device activation adds the model and the Android release string to the common fields.
        params.put("model", Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        client().post(GameConfig.serverUrl + "device", params, callback);
    }

    /** Sends the platform's login data (JSON text) for the server to verify, in the request body. */
    public void verifyLogin(String data, FTHttpClient.ResultCallback callback) {
        Map<String, String> params = params();
        params.put("data", data);
        client().post(GameConfig.serverUrl + "login", params, callback);
    }

    public void createOrder(MPayInfo info, String ext, FTHttpClient.ResultCallback callback) {
        Map<String, String> params = params();
        params.put("access_token", info.getAccess_token());
        params.put("doid", info.getDoid());
        // Numbers go through String.valueOf, so they are sent in their Java text form.
        params.put("dmoney", String.valueOf(info.getDmoney()));
        params.put("drid", info.getDrid());
        params.put("drname", info.getDrname());
        params.put("drlevel", String.valueOf(info.getDrlevel()));
        params.put("dsid", info.getDsid());
        params.put("dsname", info.getDsname());
        params.put("dext", info.getDext());
        params.put("product_id", info.getProductId());
        params.put("product_name", info.getProductName());
        params.put("product_num", String.valueOf(info.getProductNum()));
        params.put("product_desc", info.getProductDesc());
        params.put("role_type", info.getRoleType());
        params.put("role_gender", info.getRoleGender());
        params.put("party_id", info.getPartyId());
        params.put("party_name", info.getPartyName());
        params.put("party_rank", info.getPartyRank());
        // ext comes from the caller, separate from the dext field read from the order.
        params.put("ext", ext);
        client().post(GameConfig.serverUrl + "order", params, callback);
    }

    /** A role report; action is create, enter, up_level or update. */
    public void submitRoleInfo(String action, HashMap<String, String> gameInfo) {
        Map<String, String> params = params();
        // gameInfo goes in after the common fields, so a key named appid, cchid or device replaces
        // them; action and token are put last and always win.
        params.putAll(gameInfo);
        params.put("action", action);
        // The saved login token, read at the moment the report is sent.
        params.put("token", LoginDataConfig.getLoginToken(context));
        client().post(GameConfig.serverUrl + "role", params, new LogCallback(action));
    }

    /** An error the SDK met, tagged with its stage (init, login or pay). */
    public void reportError(String stage, String msg) {
        Map<String, String> params = params();
        params.put("stage", stage);
        params.put("msg", msg);
        // The stage tags both the request and the log line of its answer.
        client().post(GameConfig.serverUrl + "error", params, new LogCallback(stage));
    }

    /** Reports whose answers are only logged. */
    static class LogCallback implements FTHttpClient.ResultCallback {
        /**
         * Names the report in each log line.
         */
        final String what;

        LogCallback(String what) {
            this.what = what;
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            // Failures are logged and dropped; nothing here retries.
            LogUtil.w(what + " 上报失败：" + errorMsg);
        }

        @Override
        public void onSuccess(ParsedResult parseResult) {
            // The server's code and message are logged whatever the code is.
            LogUtil.w(what + " 上报结果：" + parseResult.getCode() + " " + parseResult.getMessage());
        }
    }
}
