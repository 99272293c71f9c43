/*
 * Carries the game's payment request. PayRunnable reads every field into the pay/order params,
 * turning the numbers into strings with String.valueOf, and later passes the whole object on to
 * channelPay.
 */
package com.zenrotor.huounion.sdk.pay;

/**
 * A payment the game asks for.
 */
public class Order {
    /**
     * Sent as is_standard, so 1 goes out as "1".
     */
    private int isStandard;
    /**
     * The game's own order id, sent as cp_order_id.
     */
    private String cpOrderId;
    private String currency;
    /**
     * A float sent as its String.valueOf text, so 6.0f goes out as "6.0" and 6.5f as "6.5".
     */
    private float productPrice;
    private String productId;
    private String productName;
    /**
     * Sent as product_cnt; it is 0 if never set.
     */
    private int productCnt;
    private String productDesc;
    /**
     * Extra data, sent unchanged as ext; it is null if never set.
     */
    private String ext;

    public int getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCnt() {
        return productCnt;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
