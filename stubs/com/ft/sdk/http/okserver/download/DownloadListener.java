package com.ft.sdk.http.okserver.download;

import com.ft.sdk.http.okgo.model.Progress;

/**
 * Part of the HTTP library stand-in (see com.ft.sdk.http.okgo.OkGo): told of a download's
 * progress, error and finished file, on the main thread.
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    /** {@code result} is the downloaded File. */
    public abstract void onFinish(Object result, Progress progress);
}
