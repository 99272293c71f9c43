package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Shares through the device's share sheet. jsonString: {"title":..,"content":..,"url":..}. The
 * outcome reaches the init listener under the code the game gave as callbackFunction: "share-open"
 * once the share sheet is up, "share-fail|reason" otherwise.
 */
public class PoolSdkShare {

    public static void openShareSDK(Activity activity, String jsonString, int callbackFunction) {
        String result;
        try {
            JSONObject json = new JSONObject(jsonString);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, json.optString("title"));
            send.putExtra(Intent.EXTRA_TEXT, (json.optString("content") + " " + json.optString("url")).trim());
            activity.startActivity(Intent.createChooser(send, json.optString("title")));
            result = "share-open";
        } catch (Exception e) {
            PoolSdkLog.logException(e);
            result = "share-fail|" + e.getMessage();
        }
        if (PoolSdkHelper.mCallBackListener != null) {
            PoolSdkHelper.mCallBackListener.poolSdkCallBack(callbackFunction, result);
        }
    }
}
