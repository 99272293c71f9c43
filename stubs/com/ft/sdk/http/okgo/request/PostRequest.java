package com.ft.sdk.http.okgo.request;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Part of the HTTP library stand-in (see OkGo): a POST with its parameters as a form.
 */
public class PostRequest extends Request<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(form.build()).build();
    }
}
