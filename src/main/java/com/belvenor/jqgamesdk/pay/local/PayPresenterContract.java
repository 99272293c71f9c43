package com.belvenor.jqgamesdk.pay.local;

import com.belvenor.jqgamesdk.base.BasePresenter2;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;

public interface PayPresenterContract extends BasePresenter2 {

    /**
     * 平台币支付
     *
     * @param paymentInfo 支付订单信息
     */
    void deductPlatformCurrency(PaymentInfo paymentInfo);

    /**
     * 微信支付
     *
     * @param paymentInfo 支付订单信息
     */
    void payWithWechat(PaymentInfo paymentInfo);

    /**
     * 支付宝支付
     *
     * @param paymentInfo 支付订单信息
     */
    void payWithAlipay(PaymentInfo paymentInfo);

    /**
     * 获取平台余额
     *
     * @param uid 用户id
     */
    void fetchPlatformBalance(String uid);

}
