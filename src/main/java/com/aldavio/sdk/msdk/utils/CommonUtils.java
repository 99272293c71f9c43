package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class CommonUtils {
    public CommonUtils(Context context) {
    }

    /**
     * An order's cdata as the server sends it (Base64 of the JSON text) back to the JSON text.
     */
    public String decode(String cdata) {
        return new String(Base64.decode(cdata, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A response body for the log: JSON indented, anything else as it came. */
    public static String formatResponse(String body) {
        try {
            return new JSONObject(body).toString(2);
        } catch (JSONException | NullPointerException e) {
            return body;
        }
    }

    /** The SDK's download folder in the app's files. */
    public static String getDownloadFolder(Context context) {
        return new File(context.getFilesDir(), "simsdk/download").getPath();
    }
}
