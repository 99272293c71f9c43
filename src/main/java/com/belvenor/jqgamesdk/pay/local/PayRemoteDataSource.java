/*
 * Implements PayDataSource by building each request's parameters with the RequestParamsFactory
 * singleton. It then passes those parameters, with the caller's Observer, to the matching
 * RetrofitUtils singleton method. The class has no fields, so one instance can serve any number of
 * requests.
 */
package com.belvenor.jqgamesdk.pay.local;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.result.ResultAlipayBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.belvenor.jqgamesdk.bean.result.ResultWechatPayBody;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.RequestParamsFactory;

import io.reactivex.Observer;

import org.json.JSONObject;

public class PayRemoteDataSource implements PayDataSource {

    @Override
    public void requestWechatPay(PaymentInfo paymentInfo, Observer<ResultContent<ResultWechatPayBody>> observer) {
        // The Observer is handed on unchanged, so RetrofitUtils decides which thread runs its
        // callbacks. PayPresenter updates views from those callbacks.
        RetrofitUtils.getInstance().getWechatPayParams(RequestParamsFactory.getInstance().buildWechatPayParams(paymentInfo), observer);
    }

    @Override
    public void requestAlipay(PaymentInfo paymentInfo, Observer<ResultContent<ResultAlipayBody>> observer) {
        RetrofitUtils.getInstance().getAlipayParams(RequestParamsFactory.getInstance().buildAlipayParams(paymentInfo), observer);
    }

    @Override
    public void requestPlatformBalance(String uid, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer) {
        RetrofitUtils.getInstance().getPlatformBalance(RequestParamsFactory.getInstance().buildPlatformBalanceParams(uid), observer);
    }

    @Override
    public void deductPlatformCurrency(PaymentInfo paymentInfo, Observer<ResultContent<JSONObject>> observer) {
        // The deduction reply body is typed as a raw JSONObject, which PayPresenter never reads;
        // it only checks the head's code.
        RetrofitUtils.getInstance().deductPlatformCurrency(RequestParamsFactory.getInstance().buildDeductPlatformCurrencyParams(paymentInfo), observer);
    }

}
