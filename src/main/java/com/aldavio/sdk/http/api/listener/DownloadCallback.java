package com.aldavio.sdk.http.api.listener;

import java.io.File;

/**
 * Told of a FileDownloader download: its progress, its file when done, or its failure.
 */
public interface DownloadCallback {

    void onProgress(long currentSize, long totalSize, int percent);

    void onDownloaded(File file);

    void onFailed(int status, String tag);
}
