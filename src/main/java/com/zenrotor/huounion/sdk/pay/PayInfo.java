/*
 * Read-only view of the order id and product fields a pay plugin needs. Subclasses such as Order
 * fill the protected fields, since no setters or constructor are offered here.
 */
package com.zenrotor.huounion.sdk.pay;

/**
 * 支付信息
 */
public class PayInfo {
    protected String cpOrderId;
    protected String productId;
    protected String productName;
    protected String productDesc;
    /**
     * 单位为元
     */
    protected float productPrice;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public float getProductPrice() {
        return productPrice;
    }
}
