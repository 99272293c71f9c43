package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.base.BaseView2;

/**
 * PayScreen
 */

public interface PayScreen extends BaseView2<PayPresenterContract> {

    void showPayFail(String msg);

    void showWebPay(String url);

    String getUid();

    void fusionPay();

}
