/*
 * Runs twice as the same Runnable. The first run, on a background thread, builds the order string,
 * blocks in Alipay's PayTask.payV2, stores the result map and posts itself to the main looper. The
 * second run sees result set and reports to the listener. The result field alone tells the two
 * runs apart, so one instance serves one payment.
 */
package com.aldavio.sdk.gamesdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * One order's Alipay payment: runs on its own thread, then (as the posted second step) tells the
 * listener on the main thread: resultStatus 9000 is paid, anything else fails with that status.
 */
class AlipayPayTask implements Runnable {
    final Context context;
    final MPayInfo info;
    final SIMResultListener listener;
    Map<String, String> result;

    AlipayPayTask(Context context, MPayInfo info, SIMResultListener listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (result == null) {
            // Key=value pairs joined by &, with the values put in as they are.
            String orderInfo = "out_trade_no=" + info.getMoid() + "&total_amount=" + info.getDmoney()
                    + "&subject=" + info.getProductName() + "&passback_params=" + info.getExt();
            // The context must be an Activity; payV2 blocks this thread until Alipay returns, and
            // true asks it to show its loading view.
            result = new PayTask((Activity) context).payV2(orderInfo, true);
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        String status = result.get("resultStatus");
        LogUtil.w("支付结果：" + result);
        if ("9000".equals(status)) {
            Bundle data = new Bundle();
            // Success hands back only the order number, under m_order_no.
            data.putString("m_order_no", info.getMoid());
            listener.onSuccess(data);
        } else {
            // The status text becomes the failure code, e.g. "6001" gives 6001, and memo is added
            // to the message.
            listener.onFail(Integer.parseInt(status), "支付失败：" + result.get("memo"));
        }
    }
}
