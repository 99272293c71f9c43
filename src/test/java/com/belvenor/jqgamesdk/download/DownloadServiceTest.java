package com.belvenor.jqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.belvenor.jqgamesdk.utils.AppInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import standin.Robo;
import standin.server.GameServer;

/** The download goes through DownloadManager; on DOWNLOAD_COMPLETE the APK is installed through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void theCompletedDownloadIsInstalledThroughTheFileProvider() throws Exception {
        GameServer.start();
        Robo.deviceStorage();
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the absolute path "/sim/file/game.apk" against the server URL keeps its
        // scheme, host and port but replaces its path, so a server URL ending in "/a/b" becomes
        // ".../sim/file/game.apk".
        DownloadService service = Robolectric.buildService(DownloadService.class, new Intent().putExtra("key_download_url",
                URI.create(AppInfoUtils.getInstance().getServerUrl()).resolve("/sim/file/game.apk").toString())).create().startCommand(0, 1).get();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // The service enqueues its download off the test thread, so the wait holds until
        // DownloadManager has exactly one request.
        Robo.waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        // Completing the queued downloads is what makes the service go on to the install step.
        Robo.finishDownloads();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW application/vnd.android.package-archive "
                + "content://com.ft.gamesdk.m.demo.kk.fileprovider/download/game.apk",
                install.getAction() + " " + install.getType() + " " + install.getData());
        // The install intent must grant read access to the content URI and carry
        // FLAG_ACTIVITY_NEW_TASK; both are checked as bits in the flags.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRestartWithoutItsIntentStopsTheService() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // A null intent is what a restart without its intent delivers; the service stops itself
        // instead of downloading.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
