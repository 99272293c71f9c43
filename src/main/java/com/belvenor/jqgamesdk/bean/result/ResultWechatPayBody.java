/*
 * Reply body of a WeChat payment request, holding only the web payment link.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 微信支付参数
 */
public class ResultWechatPayBody {

    // 微信web支付链接
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
