/*
 * Shows a full-screen dialog with the app's label in white on dark blue; show posts the dialog
 * itself to the main looper with a delay, and run closes it and calls the optional Callback.
 */
package com.aldavio.sdk.msdk.module.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The opening splash: the app's name on a plain background for the given seconds, then it closes
 * and tells its Callback.
 */
public class SplashDialog extends Dialog implements Runnable {
    private final int seconds;
    private Callback listener;

    public interface Callback {
        void onFinish();
    }

    public SplashDialog(Context context, int seconds) {
        // The fullscreen theme without a title bar lets the splash cover the whole screen.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.seconds = seconds;
        TextView name = new TextView(context);
        name.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        name.setTextColor(Color.WHITE);
        name.setTextSize(28);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        setContentView(name);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // seconds * 1000L is computed as a long, so 3 gives 3000 ms and large values don't
        // overflow int; the delay starts at show, not at construction.
        new Handler(Looper.getMainLooper()).postDelayed(this, seconds * 1000L);
    }

    /** The time is up. */
    @Override
    public void run() {
        dismiss();
        // With no Callback set the splash just closes.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
