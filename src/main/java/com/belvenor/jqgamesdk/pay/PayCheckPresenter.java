/*
 * Presenter for the pay check, written against the PayScreen and PayCheckSource interfaces. start
 * sends the screen's uid to the source; on "00000" an empty change-pay URL leads to fusion payment
 * and a non-empty one to web payment. Any other code, or an error, shows one fixed failure
 * message.
 */
package com.belvenor.jqgamesdk.pay;

import android.text.TextUtils;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * PayCheckPresenter
 */

public class PayCheckPresenter implements PayPresenterContract {

    private PayScreen view;
    private PayCheckSource checkSource;

    public PayCheckPresenter(PayScreen view, PayCheckSource checkSource) {
        this.view = view;
        this.checkSource = checkSource;

        // Registers itself with the screen so the screen can call start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        checkSource.payCheck(view.getUid(), new Observer<ResultContent<ResultPayCheckBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultPayCheckBody> result) {
                if ("00000".equals(result.getHead().getResponseCode())) {
                    ResultPayCheckBody body = result.getBody();
                    String payUrl = body.getChangePayUrl();
                    // TextUtils.isEmpty treats null and "" alike, so both lead to fusion payment.
                    if (TextUtils.isEmpty(payUrl)) {
                        view.fusionPay();
                    } else {
                        view.showWebPay(payUrl);
                    }
                } else {
                    // The server's own response code is not shown; every failure uses the
                    // pay_request_fail string.
                    view.showPayFail(ResourceUtils.getString(ResourceUtils.getIdentifier("pay_request_fail", "string")));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure ends the same way as a rejected response.
                view.showPayFail(ResourceUtils.getString(ResourceUtils.getIdentifier("pay_request_fail", "string")));
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
