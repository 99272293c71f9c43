/*
 * Drives the HTTP client and FileDownloader from one activity and prints every callback as a line
 * of text. onCreate loads the init params first, then reads GameConfig.serverUrl and joins each
 * route to it by plain concatenation, so no slash is added between them. One params map is reused
 * and extended after the GET, so both POSTs carry appid, action and roleId. The activity is the
 * callback of all four requests, so lines appear in the order the answers come back.
 */
package com.aldavio.sdk.http.api.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.listener.DownloadCallback;
import com.aldavio.sdk.msdk.module.init.InitManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Example of the SIM HTTP library, against the server the SDK's config names: a GET with the
 * loading dialog, a POST, a POST to a missing route (code 203 and a toast), and a download with
 * its progress. Each result is shown on this screen.
 */
public class FTHttpClientExample extends Activity implements FTHttpClient.ResultCallback, DownloadCallback {
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        setContentView(text);
        // Runs before serverUrl is read on the next line, so whatever init loads is in place
        // first.
        InitManager.getInstance().loadInitParams(this, null, "example");
        String server = GameConfig.serverUrl;
        Map<String, String> params = new HashMap<>();
        params.put("appid", "example");
        FTHttpClient.getInstance(this).get(server + "init", params, this, true);
        params.put("action", "enter");
        params.put("roleId", "1");
        FTHttpClient.getInstance(this).post(server + "role", params, this);
        FTHttpClient.getInstance(this).post(server + "no/such/route", params, this);
        FileDownloader downloader = new FileDownloader();
        // The file is saved as example.txt, and its progress, completion or failure comes to this
        // activity's DownloadCallback methods.
        downloader.download(this, server + "file/example.txt?size=100000", "example.txt", this);
        downloader.start();
    }

    private void show(String line) {
        // Appends rather than replaces, so the screen keeps a running log of every callback.
        text.append(line + "\n");
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        show("failure: " + code + " " + errorMsg);
    }

    @Override
    public void onSuccess(ParsedResult result) {
        // The data is the answer's JSON text, printed unparsed.
        show("answer: " + result.getCode() + " " + result.getMessage() + " " + result.getData());
    }

    @Override
    public void onProgress(long currentSize, long totalSize, int percent) {
        show("download: " + currentSize + "/" + totalSize + " " + percent + "%");
    }

    @Override
    public void onDownloaded(File file) {
        // file.length() reads the saved file's size on disk at this moment.
        show("downloaded: " + file + " (" + file.length() + " bytes)");
    }

    @Override
    public void onFailed(int status, String tag) {
        show("download failed: " + status + " " + tag);
    }
}
