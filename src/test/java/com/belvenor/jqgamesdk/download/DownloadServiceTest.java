package com.belvenor.jqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Robo;

/** J13: the download goes through DownloadManager; on DOWNLOAD_COMPLETE the APK is installed via the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void theCompletedDownloadIsInstalledThroughTheFileProvider() throws Exception {
        // external storage as on a device: the public folders are inside it
        Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("key_download_url", "http://127.0.0.1:18080/jqgame/game.apk")).create().startCommand(0, 1);
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        Robo.waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        long id;
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // the download manager's part: the file where the request said, then the broadcast
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), new byte[]{'P', 'K'});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Robo.settle(50);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ft.gamesdk.m.demo.kk.fileprovider/download/game.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
