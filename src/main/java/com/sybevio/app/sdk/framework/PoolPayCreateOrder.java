/*
 * Sends the purchase, the pool user id and the config's gamechannelid as a form to the given URL.
 * On success it builds a PoolPayOrderInfo from the answer; on failure it passes on the reason. The
 * listener is called without a null check, so it must not be null.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the pool order for a payment at the URL given (the pool server's "order" path), in the
 * background, and answers on the main thread.
 */
public class PoolPayCreateOrder {
    private final PoolPayInfo payInfo;
    private final String sdkUserId;
    private final String url;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String url) {
        this.payInfo = payInfo;
        this.sdkUserId = sdkUserId;
        this.url = url;
    }

    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        // LinkedHashMap keeps the form fields in the order they are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sdkuserid", sdkUserId);
        params.put("amount", payInfo.getAmount());
        params.put("productid", payInfo.getProductID());
        params.put("productname", payInfo.getProductName());
        params.put("roleid", payInfo.getRoleID());
        params.put("rolename", payInfo.getRoleName());
        params.put("rolelevel", payInfo.getRoleLevel());
        params.put("serverid", payInfo.getServerID());
        params.put("servername", payInfo.getServerName());
        params.put("custom", payInfo.getCustom());
        params.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
        PoolThreadService.getInstance().postForm(url, params, new PoolThreadService.FormListener() {
            @Override
            public void onSuccess(JSONObject answer) throws JSONException {
                PoolPayOrderInfo order = new PoolPayOrderInfo();
                // getString throws JSONException when queryid is missing, so no order reaches the
                // listener without a query id.
                order.setQueryId(answer.getString("queryid"));
                // optString returns "" when the key is absent, so serverid and productid may be
                // empty.
                order.setServerID(answer.optString("serverid"));
                order.setProductId(answer.optString("productid"));
                listener.onCreateOrderSuccess(order);
            }

            @Override
            public void onFailed(String reason) {
                // The reason comes from postForm as it is, with no prefix added.
                listener.onCreateOrderFailed(reason);
            }
        });
    }
}
