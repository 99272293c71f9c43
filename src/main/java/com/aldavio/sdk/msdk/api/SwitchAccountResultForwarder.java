/*
 * Passes account-switch results unchanged to the listener held by a ChangeAccountTask, and logs
 * the returned Bundle after a successful switch.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.utils.LogUtil;

class SwitchAccountResultForwarder implements SIMResultListener {
    final ChangeAccountTask holder;

    SwitchAccountResultForwarder(ChangeAccountTask holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int code, String msg) {
        holder.listener.onFail(code, msg);
    }

    @Override
    public void onSuccess(Bundle message) {
        holder.listener.onSuccess(message);
        // Runs after the caller has been notified; a null message would throw here.
        LogUtil.w("<----切换账号登陆完成==={ " + message.toString() + "}");
    }
}
