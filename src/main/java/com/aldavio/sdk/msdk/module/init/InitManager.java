package com.aldavio.sdk.msdk.module.init;

import android.content.Context;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.HttpManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's config asset, keeps the game's appid and channel, and sends the init request.
 */
public class InitManager {
    /** The SDK's config asset (properties). */
    public static final String CONFIG_ASSET = "sim_sdk_config.properties";
    private static final InitManager INSTANCE = new InitManager();
    private InitParams params;

    public static InitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config asset's settings; the current params stay when the asset can't be read. An appid
     * the config leaves out is the one the game passes.
     */
    public InitParams loadInitParams(Context context, InitParams current, String appId) {
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            prop.load(in);
            GameConfig.serverUrl = prop.getProperty("serverUrl");
        } catch (IOException e) {
            LogUtil.w("读取配置失败：" + e);
            prop = null;
        }
        params = InitParams.inflactBean(context, prop);
        if (params == null) {
            params = current != null ? current : new InitParams();
        }
        if (params.getAppid().isEmpty()) {
            params.setAppid(appId);
        }
        return params;
    }

    /**
     * Stores the appid and the config's channel as the cchid; without a readable config the
     * listener is told.
     */
    public GetGameConfig loadGameConfig(Context context, SIMResultListener listener) {
        if (GameConfig.serverUrl == null) {
            listener.onFail(203, "配置文件读取失败");
        }
        String cchid = params.getChannel() == null ? "" : params.getChannel();
        SDKDataConfig.putAppId(context, params.getAppid());
        SDKDataConfig.putCCHID(context, cchid);
        return new GetGameConfig(params.getAppid(), cchid);
    }

    public void requestInit(Context context, String appId, SIMResultListener listener) {
        new HttpManager(context).requestInit(appId, new InitHttpCallback(listener));
    }
}
