/*
 * Holds the one pay plugin used for orders and builds the payment request handed to it. The holder
 * class gives a single shared instance. init, useInnerPlugin or useInnerPlugin2 set the shared
 * payPlugin field, which isSupport and channelPay then read. pay schedules a PayRunnable, given
 * this instance and the order, on the main thread. channelPay merges the caller's Order with the
 * server's OrderInfo into a PayInfoWrapper and passes it to the plugin along with the SDK token.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.plugin.PluginFactory;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.ReflectUtils;

@NotProguard
public class AojunshuoOrder {

    public static class InstanceHolder {
        /**
         * Created when the holder class first initializes, which happens on the first getInstance
         * call.
         */
        private final static AojunshuoOrder instance = new AojunshuoOrder();
    }

    public static AojunshuoOrder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null until init or a useInnerPlugin method assigns it. channelPay uses it without a check,
     * so one of these must run first.
     */
    private IPay payPlugin;

    private AojunshuoOrder() {
    }

    /**
     * 用订单和服务端返回的订单信息组装支付参数，交给支付插件
     */
    void channelPay(Order order, OrderInfo orderInfo) {

        PayInfo payInfo = new PayInfo();
        payInfo.setIs_standard(order.getIsStandard());
        // The cp order id comes from the server's OrderInfo, not from the caller's Order.
        payInfo.setCpOrderId(orderInfo.getOrderId());
        payInfo.setExt(order.getExt());
        payInfo.setCurrency(order.getCurrency());
        if (order.getProductCnt() == 0) {
            payInfo.setProductCnt(order.getProductCnt());
        } else {
            payInfo.setProductCnt(order.getProductCnt());
        }
        payInfo.setProductId(order.getProductId());
        payInfo.setProductDesc(order.getProductDesc());
        payInfo.setProductPrice(order.getProductPrice());
        payInfo.setProductName(order.getProductName());
        payInfo.setGame_price(orderInfo.getGame_price());


        PayInfoWrapper payInfoWrapper = new PayInfoWrapper();
        payInfoWrapper.payInfo = payInfo;
        payInfoWrapper.orderInfo = orderInfo;

        // The wrapper carries both objects so the plugin can read server fields that PayInfo does
        // not copy.
        payPlugin.pay(payInfoWrapper, HuoUnionSDK.getInstance().getSdkToken());
    }

    public void init() {
        LogUtils.i("call AojunshuoOrder init");
        // init keeps any plugin already set, while useInnerPlugin2 replaces it every time.
        if (payPlugin == null) {
            payPlugin = (IPay) PluginFactory.getInstance().getPlugin(2);
        }
    }


    public boolean isSupport(String method) {
        // Returns false instead of throwing when no plugin has been set.
        return payPlugin != null && payPlugin.isSupportMethod(method);
    }

    public void useInnerPlugin() {
        try {
            payPlugin = (IPay) ReflectUtils.reflect("com.zenrotor.huounion.sdk.innersdk.RKInnerMaiImpl").newInstance().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void useInnerPlugin2() {
        try {
            payPlugin = (IPay) PluginFactory.getInstance().getPlugin(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(final Order order) {
        HuoUnionSDK.getInstance().runOnMainThread(new PayRunnable(this, order));
    }
}
