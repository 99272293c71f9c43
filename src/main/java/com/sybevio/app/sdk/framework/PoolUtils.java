package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

public class PoolUtils {
    /** The game's orientation as init found it. */
    public static boolean isLandscape;

    /**
     * A meta-data value of the application node, as a string ("" when missing or when there is no
     * context yet).
     */
    public static String getManifestMeta(Context context, String name) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            PoolSdkLog.logException(e);
            return "";
        }
    }

    /**
     * The SDK's screens follow the device language: the game activity's resources take the
     * system locale when they differ.
     */
    public static void AdaptMultipleLanguages(Activity activity) {
        Locale system = Resources.getSystem().getConfiguration().locale;
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        if (!system.equals(config.locale)) {
            config.setLocale(system);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * Posts the parameters as a form to a pool server URL (see HostHandler) and reads the JSON
     * answer. Runs on the caller's thread, so call it from PoolThreadService.
     */
    public static JSONObject postForm(String url, Map<String, String> params) throws Exception {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return new JSONObject(new FileUtils().getStringFromUrl(url, form.build().getEncodedQuery()));
    }
}
