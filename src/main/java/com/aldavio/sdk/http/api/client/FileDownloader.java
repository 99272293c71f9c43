/*
 * Wraps one OkDownload task. download() initialises OkGo from the Activity's Application and sets
 * the download folder. It then builds, saves and registers a task named by fileName, whose events
 * reach the DownloadCallback through DownloadProgressListener. start and pause act on that task.
 */
package com.aldavio.sdk.http.api.client;

import android.app.Activity;
import android.content.Context;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okserver.OkDownload;
import com.ft.sdk.http.okserver.download.DownloadTask;
import com.aldavio.sdk.http.api.listener.DownloadCallback;
import com.aldavio.sdk.msdk.utils.CommonUtils;

public class FileDownloader {
    private DownloadTask task;
    private OkDownload downloader;

    /**
     * download must be called first, because that is what assigns task.
     */
    public void start(){
        task.start();
    }

    public FileDownloader() {
    }


    public void download (Context context, String url, final String fileName, final DownloadCallback callback){
        OkGo.getInstance().init(((Activity)context).getApplication());
        downloader = OkDownload.getInstance();
        downloader.setFolder(CommonUtils.getDownloadFolder(context));//下载目录
        // The URL serves both as the OkDownload task key and as the listener tag. A
        // DownloadCallback therefore gets the URL back as the tag in onFailed.
        task = OkDownload.request(url, OkGo.get(url))
                .fileName(fileName)//自定义文件名
                .save()
                .register( new DownloadProgressListener(this, url, callback));//注册下载监听
    }

    public void pause (){
        task.pause();
    }
}
