/*
 * Pay-check reply body with one optional web payment link.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 支付检查结果
 */
public class ResultPayCheckBody {

    // 切换到web支付的链接，为空时走融合支付
    private String changePayUrl;

    public String getChangePayUrl() {
        return changePayUrl;
    }
}
