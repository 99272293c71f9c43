package com.zenrotor.huounion.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK params from the config asset: the channel's keys, the server address and the plugins.
 */
public class SDKParams {
    private static final String CONFIG_ASSET = "huounion_config.properties";

    private final Properties properties = new Properties();

    public SDKParams(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            properties.load(in);
        } catch (IOException e) {
            LogUtils.e("SDKParams " + CONFIG_ASSET + ": " + e.getMessage());
        }
    }

    /** The param's value, or null when the config lacks it. */
    public String getString(String key) {
        return properties.getProperty(key);
    }
}
