/*
 * Looks for the splash image in the asset root; if it is absent, the listener is called at once on
 * the caller's thread. Otherwise the decoded image fills a non-cancelable full-screen dialog, and
 * a task posted to the main looper dismisses it and then calls onFinish.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Arrays;

/**
 * The splash shown before init: the asset poolsdk_splash.png, when the game ships one, full screen
 * for SPLASH_MILLIS; without it the splash finishes at once.
 */
public class PoolSplashView {
    static final String SPLASH_ASSET = "poolsdk_splash.png";
    static final long SPLASH_MILLIS = 1500;

    public void showSplashView(Activity activity, final PoolSplashListener listener) throws Exception {
        String[] assets = activity.getAssets().list("");
        // A null listing is treated the same as a missing image.
        if (assets == null || !Arrays.asList(assets).contains(SPLASH_ASSET)) {
            listener.onFinish();
            return;
        }
        ImageView image = new ImageView(activity);
        try (InputStream in = activity.getAssets().open(SPLASH_ASSET)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(image);
        // Not cancelable, so Back cannot close the dialog early and onFinish comes only from the
        // timed task.
        dialog.setCancelable(false);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.onFinish();
            }
        }, SPLASH_MILLIS);
    }
}
