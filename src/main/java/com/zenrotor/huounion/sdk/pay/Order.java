/*
 * Game-side order data filled in by the caller through setters. It inherits the getters for order
 * id, product fields and price from PayInfo, and adds a standard flag, currency, count and ext
 * fields.
 */
package com.zenrotor.huounion.sdk.pay;

/**
 * 游戏下的订单
 */
public class Order extends PayInfo {
    private int isStandard;
    private String currency;
    private int productCnt;
    private String ext;

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    /**
     * These setters write straight into PayInfo's protected fields, because PayInfo itself offers
     * only getters.
     */
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The price is in yuan, as PayInfo documents, and is held as a float.
     */
    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
