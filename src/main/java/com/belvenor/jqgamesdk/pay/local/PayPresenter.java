/*
 * Sits between PayView and PayDataSource. Each view request becomes a data-source call with an
 * anonymous Observer, and that Observer turns the reply head's response code into a view callback.
 * Code "00000" leads to the success path of each call. Any other code or an error leads to
 * showPayFailure, except in the balance fetch, which ignores both. The constructor registers the
 * presenter with its view, so building it is all the wiring needed.
 */
package com.belvenor.jqgamesdk.pay.local;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.result.ResultAlipayBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.belvenor.jqgamesdk.bean.result.ResultWechatPayBody;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class PayPresenter implements PayPresenterContract {

    private PayDataSource dataSource;
    private PayView view;

    /**
     * This must run before the fragment's onActivityCreated, which calls the presenter right away.
     */
    public PayPresenter(PayDataSource source, PayView payView) {
        this.dataSource = source;
        this.view = payView;
        // The view receives its presenter here, before the constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void deductPlatformCurrency(PaymentInfo paymentInfo) {
        dataSource.deductPlatformCurrency(paymentInfo, new Observer<ResultContent<JSONObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<JSONObject> resultContentResultContent) {
                // Example: "30064" yields the insufficient_balance text with code "30064". Since
                // that is not one of 30501 to 30506, LocalPayFragment keeps that text. Unknown
                // codes get the pay_error text with the raw code.
                switch (resultContentResultContent.getHead().getResponseCode()) {
                    case "00000":
                        view.showPaySuccess();
                        break;
                    case "30064":
                        view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("insufficient_balance", "string")), "30064");
                        break;
                    case "30067":
                        view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("deduct_platform_currency_fail", "string")), "30067");
                        break;
                    default:
                        view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_error", "string")), resultContentResultContent.getHead().getResponseCode());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is passed as the error code. It may be null, and
                // showPayFailure maps null to an empty code.
                view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_error", "string")), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Called only from payWithAlipay. On "00000" the parameter string goes to the view to launch
     * the Alipay client. Otherwise the code is appended to the pay_fail text. For "30501", the
     * fragment then replaces that text with the pay_fail_30501 resource.
     */
    public void handleAlipayResult(String code, String paramStr) {
        switch (code) {
            case "00000":
                view.startAlipayPay(paramStr);
                break;
            default:
                view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_fail", "string")) + code, code);
                break;
        }
    }

    @Override
    public void payWithWechat(PaymentInfo paymentInfo) {
        dataSource.requestWechatPay(paymentInfo, new Observer<ResultContent<ResultWechatPayBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultWechatPayBody> resultContentResultContent) {
                switch (resultContentResultContent.getHead().getResponseCode()) {
                    case "00000":
                        // The pay URL is taken from the reply body only on "00000", and the view
                        // opens it in a web page.
                        view.openWechatPayPage(resultContentResultContent.getBody().getPayUrl());
                        break;
                    default:
                        // The failure text is the pay_fail resource with the response code
                        // appended, and the same code is passed on for the fragment's mapping.
                        view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_fail", "string")) + resultContentResultContent.getHead().getResponseCode(), resultContentResultContent.getHead().getResponseCode());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_error", "string")), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void payWithAlipay(PaymentInfo paymentInfo) {
        dataSource.requestAlipay(paymentInfo, new Observer<ResultContent<ResultAlipayBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultAlipayBody> resultContentResultContent) {
                // getBody().getPayParam() is evaluated before the code is checked, so the body
                // must be non-null even on failure codes.
                handleAlipayResult(resultContentResultContent.getHead().getResponseCode(), resultContentResultContent.getBody().getPayParam());
            }

            @Override
            public void onError(Throwable e) {
                // Only this error path also prints the stack trace.
                e.printStackTrace();
                view.showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_error", "string")), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void fetchPlatformBalance(String uid) {
        dataSource.requestPlatformBalance(uid, new Observer<ResultContent<ResultGetPlatformBalanceBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultGetPlatformBalanceBody> resultContentResultContent) {
                // On any other code the balance views keep whatever text the layout gave them.
                if ("00000".equals(resultContentResultContent.getHead().getResponseCode())) {
                    String platformBalance = resultContentResultContent.getBody().getBalance();
                    String presentBalance = resultContentResultContent.getBody().getGiftCurrency();

                    view.showBalance(platformBalance, presentBalance);
                }
            }

            // Balance errors are dropped silently, and the payment options stay usable.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
