/*
 * Declares the four server calls the pay screen uses. Each takes its request input plus an RxJava
 * Observer that receives the wrapped ResultContent reply, so results arrive through callbacks
 * rather than return values.
 */
package com.belvenor.jqgamesdk.pay.local;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.result.ResultAlipayBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.belvenor.jqgamesdk.bean.result.ResultWechatPayBody;

import io.reactivex.Observer;

import org.json.JSONObject;

/**
 * PayPresenter depends only on this interface. Any implementation, such as PayRemoteDataSource,
 * can be passed to its constructor.
 */
public interface PayDataSource {

    /**
     * 微信支付
     *
     * @param paymentInfo 支付订单信息
     */
    void requestWechatPay(PaymentInfo paymentInfo, Observer<ResultContent<ResultWechatPayBody>> observer);

    /**
     * 支付宝支付
     *
     * @param paymentInfo 支付订单信息
     */
    void requestAlipay(PaymentInfo paymentInfo, Observer<ResultContent<ResultAlipayBody>> observer);

    /**
     * 获取平台余额
     *
     * @param uid 用户id
     */
    void requestPlatformBalance(String uid, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer);

    /**
     * 平台币支付
     *
     * @param paymentInfo 支付订单信息
     */
    void deductPlatformCurrency(PaymentInfo paymentInfo, Observer<ResultContent<JSONObject>> observer);

}
