package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

/**
 * A payment as the pay plugin gets it: what to pay and the server's order.
 */
public class PayInfoWrapper {
    public PayInfo payInfo;
    public OrderInfo orderInfo;
}
