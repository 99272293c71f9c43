package com.ft.sdk.http.okserver;

import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okserver.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the HTTP library stand-in (see com.ft.sdk.http.okgo.OkGo): the download manager. It
 * keeps one task per tag, in memory, and the folder new tasks save into.
 */
public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /** The task for {@code tag}: the one already known, or a new one downloading {@code request}. */
    public static DownloadTask request(String tag, GetRequest request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        return task != null ? task : new DownloadTask(tag, request, INSTANCE.folder);
    }

    public void addTask(String tag, DownloadTask task) {
        tasks.put(tag, task);
    }
}
