package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * The order the HuoUnion server made for a payment: its id and the price to pay.
 */
public class OrderInfo {
    private final String orderId;
    private final float game_price;

    public OrderInfo(String orderId, float game_price) {
        this.orderId = orderId;
        this.game_price = game_price;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getGame_price() {
        return game_price;
    }
}
