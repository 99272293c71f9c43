/*
 * Loads a bundled JSON asset into two static concurrent maps and serves string lookups from them.
 * readPoolSdkConfigData must run before the lookups mean anything; until then, or if that first
 * read fails, every lookup yields "". A later read replaces each section's contents rather than
 * merging them.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's settings, read at init from the asset poolsdk_config.json: its "config" object holds
 * the pool's own keys (custom, gamechannelid, usertype, serveraddress, configswitch, xzswitch),
 * its "cp" object the channel parameters (channelparameter1, channelparameter2). A missing key
 * reads as "".
 */
public class PoolSdkConfig {
    static final String CONFIG_FILE = "poolsdk_config.json";

    static final Map<String, String> configs = new ConcurrentHashMap<>();
    static final Map<String, String> cpConfigs = new ConcurrentHashMap<>();

    public static void readPoolSdkConfigData(Context context) {
        // Try-with-resources closes the asset stream even when reading or parsing throws.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so the whole file is buffered
            // before it is decoded as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            fill(configs, json.optJSONObject("config"));
            fill(cpConfigs, json.optJSONObject("cp"));
        } catch (Exception e) {
            PoolSdkLog.logError("read " + CONFIG_FILE + " failed: " + e);
        }
    }

    private static void fill(Map<String, String> into, JSONObject json) {
        // Cleared first, so a section absent from the JSON (null here) leaves its map empty
        // instead of keeping old keys.
        into.clear();
        if (json == null) {
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, json.optString(key));
        }
    }

    public static String getConfigByKey(String key) {
        // ConcurrentHashMap stores no null values, so null here only means the key is absent.
        String value = configs.get(key);
        return value == null ? "" : value;
    }

    public static String getCpConfigByKey(String key) {
        String value = cpConfigs.get(key);
        return value == null ? "" : value;
    }
}
