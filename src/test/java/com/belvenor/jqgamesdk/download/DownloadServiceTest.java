package com.belvenor.jqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;

import com.belvenor.jqgamesdk.utils.AppInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.Robo;

/** The download goes through DownloadManager; on DOWNLOAD_COMPLETE the APK is installed through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void theCompletedDownloadIsInstalledThroughTheFileProvider() throws Exception {
        Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard"); // public folders inside, as on a device
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("key_download_url", AppInfoUtils.getInstance().getServerUrl() + "game.apk")).create().startCommand(0, 1).get();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        Robo.waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        // the download manager's part: the file where the request asked, then the broadcast
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        Files.write(Paths.get(shadowOf(request).getDestination().getPath()), new byte[]{'P', 'K'});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Robo.settle(50);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW application/vnd.android.package-archive "
                + "content://com.ft.gamesdk.m.demo.kk.fileprovider/download/game.apk",
                install.getAction() + " " + install.getType() + " " + install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
