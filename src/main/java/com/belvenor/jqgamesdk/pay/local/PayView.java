package com.belvenor.jqgamesdk.pay.local;

import com.belvenor.jqgamesdk.base.BaseView;

public interface PayView extends BaseView<PayPresenterContract> {

    /**
     * 本地支付失败
     *
     * @param msg       提示文字
     * @param errorCode 错误码
     */
    void showPayFailure(String msg, String errorCode);

    /**
     * 本地支付成功
     */
    void showPaySuccess();

    /**
     * 显示用户的平台余额和赠送币
     *
     * @param platformBalance 平台余额
     * @param presentBalance  赠送币
     */
    void showBalance(String platformBalance, String presentBalance);

    /**
     * 显示微信web支付界面
     *
     * @param url 微信支付链接
     */
    void openWechatPayPage(String url);

    /**
     * 显示支付宝支付客户端
     *
     * @param paramStr 支付宝支付参数
     */
    void startAlipayPay(String paramStr);
}
