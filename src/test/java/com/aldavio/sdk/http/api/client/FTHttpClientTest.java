/*
 * Checks FTHttpClient requests and FileDownloader downloads against a local GameServer under
 * Robolectric. Every callback goes through the shared Recorder, which appends a short token to
 * seen, so a whole run of callbacks is asserted as one string in arrival order. Setup starts the
 * server, resets the SDK, builds a fresh activity and loads init params before any request is
 * made. Answers come off the test thread, so each step waits on the buffer with Robo.waitFor
 * before it asserts.
 */
package com.aldavio.sdk.http.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aldavio.sdk.demo.SimDemoTest;
import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.listener.DownloadCallback;
import com.aldavio.sdk.msdk.module.init.InitManager;
import com.aldavio.sdk.msdk.utils.CommonUtils;
import com.ft.sdk.http.okgo.model.Progress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.Robo;
import standin.server.GameServer;

/** The SIM HTTP library: requests with the loading dialog or the failure toast, and downloads. */
@RunWith(RobolectricTestRunner.class)
public class FTHttpClientTest {
    Activity activity;
    final StringBuilder seen = new StringBuilder();

    @Before
    public void start() throws Exception {
        GameServer.start();
        SimDemoTest.resetSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitManager.getInstance().loadInitParams(activity, null, "");
    }

    /**
     * Serves as both request and download callback; request results append "code message;", so a
     * success with code 200 and a failure with code 203 read as "200 ...;203 ...;".
     */
    class Recorder implements FTHttpClient.ResultCallback, DownloadCallback {
        @Override
        public void onFailure(int code, String errorMsg) {
            seen.append(code).append(' ').append(errorMsg).append(';');
        }

        @Override
        public void onSuccess(ParsedResult result) {
            seen.append(result.getCode()).append(' ').append(result.getMessage()).append(';');
        }

        @Override
        public void onProgress(long currentSize, long totalSize, int percent) {
            // Only the final progress call leaves a mark, when percent is 100 and the current size
            // equals the total, so a finished download adds exactly one "100%;" however many
            // progress steps came before.
            seen.append(percent == 100 && currentSize == totalSize ? "100%;" : "");
        }

        @Override
        public void onDownloaded(File file) {
            // Appends the file length only when the file landed in the folder
            // CommonUtils.getDownloadFolder gives, and -1 otherwise; a 300000-byte download in the
            // right place adds "300000;".
            seen.append(file.getParent().equals(CommonUtils.getDownloadFolder(activity)) ? file.length() : -1).append(';');
        }

        @Override
        public void onFailed(int status, String tag) {
            // The server URL is cut from the tag so the expected text does not depend on the
            // server address; a failed download with Progress.ERROR status adds "error
            // file/bad.bin?size=x;".
            seen.append(status == Progress.ERROR ? "error " : "?").append(tag.replace(GameConfig.serverUrl, "")).append(';');
        }
    }

    @Test
    public void getShowsTheDialogUntilAnsweredAndPostFailureToasts() {
        FTHttpClient client = FTHttpClient.getInstance(activity);
        Map<String, String> params = new HashMap<>();
        params.put("appid", "app-http");
        // The last argument true is what puts client.dialog on screen for this request, as the
        // assertions on both sides of the wait show.
        client.get(GameConfig.serverUrl + "init", params, new Recorder(), true);
        assertTrue(client.dialog.isShowing());
        Robo.waitFor(() -> seen.length() > 0);
        assertFalse(client.dialog.isShowing());
        // A route the server does not serve comes back through onFailure with code 203, and the
        // same text is raised as a toast.
        client.post(GameConfig.serverUrl + "missing/route", params, new Recorder());
        Robo.waitFor(() -> seen.indexOf("203") >= 0);
        assertEquals("200 初始化成功;203 服务器请求失败;", seen.toString());
        assertEquals("服务器请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsIntoTheSdkFolderWithProgressOrFails() {
        FileDownloader downloader = new FileDownloader();
        // The size query parameter sets how many bytes the server sends back, 300000 here, which
        // is the length the Recorder checks.
        downloader.download(activity, GameConfig.serverUrl + "file/pack.bin?size=300000", "pack.bin", new Recorder());
        // start runs the task registered by download; the wait then holds until the length token
        // appears.
        downloader.start();
        Robo.waitFor(() -> seen.indexOf("300000;") >= 0);
        assertEquals("100%;300000;", seen.toString());
        // A size the server cannot read as a number makes this download fail, so the buffer only
        // gains the error token after the earlier result.
        downloader.download(activity, GameConfig.serverUrl + "file/bad.bin?size=x", "bad.bin", new Recorder());
        downloader.start();
        Robo.waitFor(() -> seen.indexOf("error") >= 0);
        assertEquals("100%;300000;error file/bad.bin?size=x;", seen.toString());
    }
}
