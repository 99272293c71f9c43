/*
 * Unlike OkGo's own OkServer DownloadTask, which keeps tasks in its database and resumes a paused
 * download from the bytes already saved, this stub keeps tasks only in memory. run resets
 * currentSize and FileOutputStream rewrites the file from byte zero, and a pause sends listeners
 * no event.
 */
package com.ft.sdk.http.okserver.download;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.model.Progress;
import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * Part of the HTTP library stand-in (see com.ft.sdk.http.okgo.OkGo): one download into the
 * manager's folder on a thread of its own, telling its listeners on the main thread. pause stops
 * it; a later start downloads the file again from its beginning.
 */
public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    private final GetRequest request;
    private final String folder;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String fileName;
    private volatile boolean paused;

    public DownloadTask(String tag, GetRequest request, String folder) {
        this.request = request;
        this.folder = folder;
        progress.tag = tag;
    }

    public DownloadTask fileName(String name) {
        fileName = name;
        return this;
    }

    /** Keeps the task in the manager, so a later request for the same tag gets it back. */
    public DownloadTask save() {
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public synchronized void start() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        paused = false;
        progress.status = Progress.LOADING;
        Thread thread = new Thread(this, "download-" + progress.tag);
        thread.setDaemon(true);
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        post(0);
        File file = new File(folder, fileName);
        progress.filePath = file.getPath();
        progress.currentSize = 0;
        try (Response response = request.getRawCall().execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            file.getParentFile().mkdirs();
            progress.totalSize = response.body().contentLength();
            long shown = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (paused) {
                        progress.status = Progress.PAUSE;
                        return;
                    }
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.nanoTime() - shown > 100_000_000L) {
                        shown = System.nanoTime();
                        post(1);
                    }
                }
            }
            progress.fraction = 1;
            progress.totalSize = progress.currentSize;
            post(1);
            progress.status = Progress.FINISH;
            post(3);
        } catch (IOException | RuntimeException e) {
            progress.status = Progress.ERROR;
            post(2);
        }
    }

    /** Tells the listeners on the main thread, with the progress as it is now: 0 start, 1 progress, 2 error, 3 finish. */
    private void post(final int event) {
        final File file = new File(String.valueOf(progress.filePath));
        final Progress progress = new Progress();
        progress.tag = this.progress.tag;
        progress.filePath = this.progress.filePath;
        progress.status = this.progress.status;
        progress.totalSize = this.progress.totalSize;
        progress.currentSize = this.progress.currentSize;
        progress.fraction = this.progress.fraction;
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    if (event == 0) {
                        listener.onStart(progress);
                    } else if (event == 1) {
                        listener.onProgress(progress);
                    } else if (event == 2) {
                        listener.onError(progress);
                    } else {
                        listener.onFinish(file, progress);
                    }
                }
            }
        });
    }
}
