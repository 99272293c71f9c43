/*
 * Holds a single payment parameter string as a plain bean; toString falls back to Object's default
 * form.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultAlipayBody {
    /**
     * 支付参数
     */
    private String payParam;

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
