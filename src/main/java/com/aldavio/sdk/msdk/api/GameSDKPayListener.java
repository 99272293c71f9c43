/*
 * Receives the result of a payment run by GameManager, which PayHttpCallback chooses when the
 * decoded flag is "1". It forwards the result to the caller's listener held by that
 * PayHttpCallback, then records analytics: a pay-fail event, or a purchase report plus a
 * pay-success event.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.analytics.EventReporter;
import com.aldavio.sdk.analytics.LifecycleStatsManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.SDKConstant;

class GameSDKPayListener implements SIMResultListener {
    final PayHttpCallback holder;

    GameSDKPayListener(PayHttpCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int code, String msg) {
        holder.listener.onFail(code,msg);
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_PAY_FAIL);
    }

    @Override
    public void onSuccess(Bundle message) {
        holder.listener.onSuccess(message);
        // The amount comes from the order's getDmoney and is cast to int, which drops any
        // fraction, so 6.9 becomes 6.
        LifecycleStatsManager.getInstance().reportPurchase("gameCoin", holder.info.getProductName(), "0", 1, "weixin", "CNY", true, (int) holder.info.getDmoney());
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_PAY_SUCCESS);
    }
}
