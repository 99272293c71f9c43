/*
 * Order-creation reply body: the platform order id and its order signature, both plain strings.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 下单结果
 */
public class ResultAddOrderBody {

    // 平台订单号
    private String orderId;
    // 订单签名
    private String orderSign;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }
}
