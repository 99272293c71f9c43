/*
 * Lazily loads, once per process, the game's key-value settings from
 * assets/jqgame_config.properties and the app's PackageInfo, then serves them through getters.
 * Load failures are only logged. A missing config file turns every setting into an empty string,
 * and a failed package lookup yields version code 0 and an empty version name. getInstance is
 * synchronized, so the first caller on any thread does the loading, and ResourceUtils must already
 * hold a context.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 应用信息：游戏在 assets/jqgame_config.properties 中配置的参数，以及应用的包信息
 */
public class AppInfoUtils {

    private static final String TAG = "AppInfoUtils";
    private static final String CONFIG_FILE = "jqgame_config.properties";
    private static AppInfoUtils sInstance;

    private final Properties config = new Properties();
    private PackageInfo packageInfo;

    protected AppInfoUtils() {
        Context context = ResourceUtils.getContext();
        // Reading through a UTF-8 Reader keeps non-ASCII values intact. Properties.load on a raw
        // stream would decode them as ISO-8859-1.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.log(TAG, "no " + CONFIG_FILE + ": " + e.getMessage());
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log(TAG, e.getMessage());
        }
    }

    public static synchronized AppInfoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfoUtils();
        }
        return sInstance;
    }

    private String get(String key) {
        // Missing keys yield an empty string, never null.
        return config.getProperty(key, "");
    }

    public String getAppId() {
        return get("app_id");
    }

    public String getAppKey() {
        return get("app_key");
    }

    public String getAppSecret() {
        return get("app_secret");
    }

    public String getCpId() {
        return get("cp_id");
    }

    public String getChannelId() {
        return get("channel_id");
    }

    public String getAdId() {
        return get("ad_id");
    }

    public String getAdFlag() {
        return get("ad_flag");
    }

    public String getJqGameSdkVersionCode() {
        return get("sdk_version_code");
    }

    /**
     * 用户服务器地址
     */
    public String getServerUrl() {
        return get("server_url");
    }

    /**
     * 支付服务器地址
     */
    public String getPayServerUrl() {
        return get("pay_server_url");
    }

    public String getPackageName() {
        // Read from the context on each call rather than from packageInfo, so it works even when
        // the package lookup failed.
        return ResourceUtils.getContext().getPackageName();
    }

    public int getVersionCode() {
        // Returns 0 when the package lookup failed.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public String getVersionName() {
        return packageInfo == null ? "" : packageInfo.versionName;
    }
}
