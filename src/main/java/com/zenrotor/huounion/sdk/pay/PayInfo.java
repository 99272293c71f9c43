package com.zenrotor.huounion.sdk.pay;

/**
 * What the pay plugin pays: the game's product and the server's order id and price. The channel
 * plugin pays from the server's order instead, so nothing set here is kept.
 */
public class PayInfo {
    public void setIs_standard(int is_standard) {
    }

    public void setCpOrderId(String cpOrderId) {
    }

    public void setExt(String ext) {
    }

    public void setCurrency(String currency) {
    }

    public void setProductCnt(int productCnt) {
    }

    public void setProductId(String productId) {
    }

    public void setProductDesc(String productDesc) {
    }

    public void setProductPrice(float productPrice) {
    }

    public void setProductName(String productName) {
    }

    public void setGame_price(float game_price) {
    }
}
