package com.ft.sdk.http.okgo.model;

import java.util.LinkedHashMap;

/**
 * Part of the HTTP library stand-in (see OkGo): a request's parameters, in the order put.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
