/*
 * Builds the pay/order request from the game's Order, the stored game token and the last reported
 * role, then posts it. On a status-1 answer it stores the returned sdk_token and hands the order,
 * with the server's order id and price, to AojunshuoOrder.channelPay. Any other answer, or no
 * answer, reaches the game as a -1 pay failure.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the order of a payment, for the logged-in account and its last role; with the
 * server's order, the payment goes on to the channel through {@code AojunshuoOrder.channelPay}.
 */
public class PayRunnable implements Runnable {
    private final AojunshuoOrder aojunshuoOrder;
    private final Order order;

    public PayRunnable(AojunshuoOrder aojunshuoOrder, Order order) {
        this.aojunshuoOrder = aojunshuoOrder;
        this.order = order;
    }

    @Override
    public void run() {
        // Both are read when run() executes, so a logout or role event before then changes what is
        // sent.
        UserToken userToken = HuoUnionUserFetcher.getUserToken();
        HuoUnionUserInfo role = HuoUnionUserFetcher.getRoleInfo();
        Map<String, String> params = new HashMap<>();
        // Without a login, the token is sent as an empty string instead of being left out.
        params.put("cp_user_token", userToken == null ? "" : userToken.cp_user_token);
        params.put("cp_order_id", order.getCpOrderId());
        params.put("product_id", order.getProductId());
        params.put("product_name", order.getProductName());
        params.put("product_desc", order.getProductDesc());
        params.put("product_price", String.valueOf(order.getProductPrice()));
        params.put("product_cnt", String.valueOf(order.getProductCnt()));
        params.put("currency", order.getCurrency());
        params.put("is_standard", String.valueOf(order.getIsStandard()));
        params.put("ext", order.getExt());
        // When no role event has been stored, all four role params are left out.
        if (role != null) {
            params.put("role_id", role.getRoleId());
            params.put("role_name", role.getRoleName());
            params.put("role_level", String.valueOf(role.getRoleLevel()));
            params.put("server_name", role.getServerName());
        }
        HuoUnionSDK.getInstance().post("pay/order", params, new HuoUnionSDK.PostCallback() {
            @Override
            public void onAnswer(JSONObject json) {
                if (json == null || json.optInt("status") != 1) {
                    // A missing answer gets a fixed network-error message; otherwise the server's
                    // msg is passed on.
                    AojunshuoOrderFetcher.onChannelPayResult(-1, json == null ? "网络错误" : json.optString("msg"));
                    return;
                }
                // The token is stored on the SDK before channelPay is called.
                HuoUnionSDK.getInstance().setSdkToken(json.optString("sdk_token"));
                // optDouble gives NaN for a missing game_price, and the float cast keeps it NaN.
                aojunshuoOrder.channelPay(order, new OrderInfo(json.optString("order_id"), (float) json.optDouble("game_price")));
            }
        });
    }
}
