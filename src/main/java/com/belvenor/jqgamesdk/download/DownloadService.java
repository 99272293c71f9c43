/*
 * Downloads a file named by a URL from the start intent through the system DownloadManager, then
 * opens the package installer on it. onCreate registers a receiver for completed downloads and
 * onDestroy unregisters it. onStartCommand reads the URL on a worker thread and enqueues the
 * request, saving its id in downloadId. When any download completes, the receiver queries that id.
 * If that download succeeded, it launches the installer and stops the service.
 */
package com.belvenor.jqgamesdk.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.io.File;

public class DownloadService extends Service {

    private String downloadUrl;
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * This fires for every completed download in the system, not just this one. The id filter in
     * handleDownloadComplete picks out the right one.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDownloadComplete();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent carries no URL, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The extra's key is itself a string resource looked up by the name
                // key_download_url, so the sender must use the same resource value as its key.
                downloadUrl = intent.getStringExtra(ResourceUtils.getString(ResourceUtils.getIdentifier("key_download_url", "string")));
                startDownload();
            }
        }).start();
        // The default return value applies; the download keeps going on the worker thread after
        // this returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    private void startDownload() {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedOverRoaming(false);

        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The file name is the URL text after the last slash, with that slash kept. A URL ending
        // in /dir/game.apk saves as "/game.apk" in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUrl.substring(downloadUrl.lastIndexOf("/")));

        downloadManager = (DownloadManager) ResourceUtils.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // handleDownloadComplete filters on the id returned here; before this line runs,
        // downloadId is still 0.
        downloadId = downloadManager.enqueue(request);
    }

    private void handleDownloadComplete() {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, or any status other than successful, leaves the service running and
        // does not start the installer.
        if(cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if(DownloadManager.STATUS_SUCCESSFUL == status) {
                // The path is rebuilt from the same URL suffix used when enqueuing, so the two
                // expressions must stay in step.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ File.separator+downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                installApk(new File(filePath));
                stopSelf();
            }
        }
        cursor.close();
    }

    private void installApk(File file) {

        if(!file.exists()) {

            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri fileUri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            fileUri = FileProvider.getUriForFile(ResourceUtils.getAppContext(), ResourceUtils.getAppContext().getPackageName()+ ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            fileUri = Uri.fromFile(file);
            // NEW_TASK is required because the installer is started from the application context,
            // which has no task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(fileUri,"application/vnd.android.package-archive");
        ResourceUtils.getAppContext().startActivity(intent);
    }
}
