/*
 * Balance reply body. Both amounts are kept as strings exactly as received, and nothing here
 * parses them.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 平台余额
 */
public class ResultGetPlatformBalanceBody {

    // 平台币余额
    private String balance;
    // 赠送币余额
    private String giftCurrency;

    public String getBalance() {
        return balance;
    }

    public String getGiftCurrency() {
        return giftCurrency;
    }
}
