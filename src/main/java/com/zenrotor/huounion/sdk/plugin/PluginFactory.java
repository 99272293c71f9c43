package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.ReflectUtils;

/**
 * Makes the channel's plugins, whose classes the SDK params name.
 */
public class PluginFactory {
    /** The SDK param naming each plugin type's class: 1 user, 2 pay. */
    private static final String[] PLUGIN_KEYS = {"", "plugin_user", "plugin_pay"};

    private static final PluginFactory instance = new PluginFactory();

    public static PluginFactory getInstance() {
        return instance;
    }

    /**
     * A new plugin of the given type.
     */
    public Object getPlugin(int type) {
        String className = HuoUnionSDK.getInstance().getSDKParams().getString(PLUGIN_KEYS[type]);
        return ReflectUtils.reflect(className).newInstance().get();
    }
}
