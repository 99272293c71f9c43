package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * What the pay plugin pays: the game's product and the server's order id and price.
 */
@NotProguard
public class PayInfo {
    private int is_standard;
    private String cpOrderId;
    private String ext;
    private String currency;
    private int productCnt;
    private String productId;
    private String productDesc;
    private float productPrice;
    private String productName;
    private float game_price;

    public void setIs_standard(int is_standard) {
        this.is_standard = is_standard;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGame_price(float game_price) {
        this.game_price = game_price;
    }
}
