package com.aldavio.sdk.http.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ResponseParser {

    /**
     * Reads {"code":..,"msg":..,"data":{..}}; a body that is not such JSON gives code 203.
     */
    public static ParsedResult parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            return new ParsedResult(json.getInt("code"), json.optString("msg"), json.optString("data", "{}"));
        } catch (JSONException | NullPointerException e) {
            return new ParsedResult(203, "数据解析失败", body);
        }
    }

    /** Parameters for the log, one "key = value" a line. */
    public static String formatParams(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                text.append(param.getKey()).append(" = ").append(param.getValue()).append("\n    ");
            }
        }
        return text.toString();
    }
}
