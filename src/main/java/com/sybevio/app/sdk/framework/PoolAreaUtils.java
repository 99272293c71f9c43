package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;

import com.sybevio.app.sdk.framework.host.HostHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's areas (server zones). The pool server answers the list and the area that matches the
 * player: the one kept here (setMatchArea) when it is in the list, else its own choice, which is
 * then kept. The answer reaches the init listener as AREA_LIST_SUCCESS with
 * {"areas":[{"id","name"}...],"match":id}, or AREA_LIST_FAILED with the reason.
 */
public class PoolAreaUtils {
    public static final int AREA_LIST_SUCCESS = 21;
    public static final int AREA_LIST_FAILED = 22;

    private static final String SP_NAME = "poolsdk";
    private static final String KEY_MATCH_AREA = "match_area";

    public static void replaceMatchAreaFromSp(Context context, String areaId) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_MATCH_AREA, areaId).apply();
    }

    public static void getAreaListFromServer(final Activity activity, final PoolSDKCallBackListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
        params.put("matcharea", activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getString(KEY_MATCH_AREA, ""));
        PoolThreadService.getInstance().postForm(HostHandler.getInstance().getUrl("area"), params, new PoolThreadService.FormListener() {
            @Override
            public void onSuccess(JSONObject answer) throws JSONException {
                JSONObject areas = new JSONObject();
                areas.put("areas", answer.getJSONArray("areas"));
                areas.put("match", answer.optString("match"));
                replaceMatchAreaFromSp(activity, answer.optString("match"));
                if (listener != null) {
                    listener.poolSdkCallBack(AREA_LIST_SUCCESS, areas.toString());
                }
            }

            @Override
            public void onFailed(String reason) {
                if (listener != null) {
                    listener.poolSdkCallBack(AREA_LIST_FAILED, reason);
                }
            }
        });
    }
}
