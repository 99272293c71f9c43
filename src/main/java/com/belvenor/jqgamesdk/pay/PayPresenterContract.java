package com.belvenor.jqgamesdk.pay;

/**
 * 支付检查 Presenter（即 Pay.Presenter）
 */
public interface PayPresenterContract extends Pay.Presenter {
}
