/*
 * View side of the pay check as used by PayCheckPresenter: it supplies the uid and shows one of
 * three outcomes.
 */
package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.base.BaseView;

/**
 * PayScreen
 */

public interface PayScreen extends BaseView<PayPresenterContract> {

    void showPayFail(String msg);

    void showWebPay(String url);

    String getUid();

    void fusionPay();

}
