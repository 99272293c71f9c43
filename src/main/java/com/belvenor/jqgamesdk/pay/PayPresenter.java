/*
 * Presenter behind PayActivity. start sends the view's uid to the model. A "00000" response with
 * an empty change-pay URL leads to fusion payment, and a non-empty URL opens the web-payment
 * fragment. Any other code, or an error, calls payFail.
 */
package com.belvenor.jqgamesdk.pay;

import android.text.TextUtils;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;
import com.belvenor.jqgamesdk.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * PayPresenter
 */

public class PayPresenter implements Pay.Presenter {

    private Pay.View mView;
    private Pay.Model mModel;

    public PayPresenter(Pay.View view, Pay.Model model) {
        this.mView = view;
        this.mModel = model;

        // The activity stores this reference through setPresenter during construction.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mModel.payCheck(mView.getUid(), new Observer<ResultContent<ResultPayCheckBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultPayCheckBody> result) {
                if ("00000".equals(result.getHead().getResponseCode())) {
                    ResultPayCheckBody body = result.getBody();
                    String payUrl = body.getChangePayUrl();
                    // A null or empty URL both mean fusion payment; any non-empty value is treated
                    // as a web-payment address.
                    if (TextUtils.isEmpty(payUrl)) {
                        mView.fusionPay();
                    } else {
                        mView.showWebPayFragment(payUrl);
                    }
                } else {
                    // Every failure uses the same pay_request_fail message, and payFail also
                    // finishes the activity.
                    mView.payFail(Utils.getString(Utils.getIdentifier("pay_request_fail", "string")));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.payFail(Utils.getString(Utils.getIdentifier("pay_request_fail", "string")));
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
