/*
 * Shows a two-button quit confirmation and turns the tapped button into one listener call: the
 * positive button answers onSuccess with an empty Bundle, the other answers onFail with code 0.
 * The same object serves as the dialog's click listener, so run and onClick share the context and
 * listener it holds.
 */
package com.aldavio.sdk.msdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * The SDK exit dialog: confirm answers onSuccess, cancel answers onFail. Posted by exit, and
 * shown by the built-in platform's exit too.
 */
public class ExitDialogTask implements Runnable, DialogInterface.OnClickListener {
    final Context context;
    final SIMResultListener listener;

    ExitDialogTask(BaseFTGameApi api, SIMResultListener listener) {
        this(api.context, listener);
    }

    public ExitDialogTask(Context context, SIMResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Not cancelable, so back or an outside touch can't close it without an answer; the
        // listener hears from one of the two buttons.
        new AlertDialog.Builder(context)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", this)
                .setNegativeButton("取消", this)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the listener is called, so the dialog is already closed whatever the
        // listener does next.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFail(0, "取消退出");
        }
    }
}
