/*
 * Builds a non-cancelable progress dialog in code: a spinner beside the loading text in a padded
 * horizontal row.
 */
package com.aldavio.sdk.msdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        // Back and outside taps can't close it, so whoever shows it must dismiss it when the
        // request ends.
        setCancelable(false);
    }
}
