/*
 * Pay-screen contract in MVP form: the Model runs a pay check for a uid and reports to an RxJava
 * Observer, and the Presenter turns the result into a View call: fail, open a web-payment URL or
 * hand off to fusion payment.
 */
package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.base.BasePresenter;
import com.belvenor.jqgamesdk.base.BaseView;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;

import io.reactivex.Observer;

/**
 * MVP Pay
 */

public interface Pay {

    interface View extends BaseView<Presenter> {

        void payFail(String errorMsg);

        String getUid();

        void showWebPayFragment(String payUrl);

        void fusionPay();

        void showMsg(String msg);
    }

    interface Presenter extends BasePresenter {

    }

    interface Model {
        /**
         * The result is delivered to the observer; this method returns nothing.
         */
        void payCheck(String uid, Observer<ResultContent<ResultPayCheckBody>> observer);
    }
}
