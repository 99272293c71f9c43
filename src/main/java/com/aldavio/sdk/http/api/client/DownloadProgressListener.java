/*
 * Bridges OkDownload task events to a DownloadCallback. Progress updates become byte counts and a
 * whole percentage. A finished task hands its result File to the callback. An error passes the
 * task status and tag through. Start and remove events are ignored.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.model.Progress;
import com.ft.sdk.http.okserver.download.DownloadListener;
import com.aldavio.sdk.http.api.listener.DownloadCallback;

import java.io.File;

class DownloadProgressListener extends DownloadListener {
    final DownloadCallback callback;
    final FileDownloader owner;

    DownloadProgressListener(FileDownloader owner, Object tag,
        DownloadCallback downloadCallback) {
        super(tag);
        this.owner = owner;
        callback = downloadCallback;
    }

    public void deliverFile(File file, Progress progress) {
        callback.onDownloaded(file);
    }

    public void onError(Progress progress) {
        this.callback.onFailed(progress.status, progress.tag);
    }

    public void onFinish(Object result, Progress progress) {
        // OkDownload's result object is cast to File, so this listener assumes the task saved to a
        // file.
        this.deliverFile((File) result, progress);
    }

    public void onProgress(Progress progress) {
        // The current byte count is derived rather than read. For example, totalSize 2000 and
        // fraction 0.25 give 500 bytes and 25 percent. Both values are truncated by the casts.
        this.callback.onProgress((long) (progress.totalSize * progress.fraction), progress.totalSize,
            (int) (progress.fraction * 100.0F));
        System.out.println("下载进度progress：" + progress.fraction);
    }

    public void onRemove(Progress progress) {
    }

    public void onStart(Progress progress) {
    }
}
