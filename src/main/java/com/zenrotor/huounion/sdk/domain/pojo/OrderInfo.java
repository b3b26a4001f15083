/*
 * Immutable pair of an order id and the caller's ext string. The constructor takes orderId first,
 * in the opposite order of the fields.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class OrderInfo {
    private String ext;
    private String orderId;

    public OrderInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public String getOrderId() {
        return orderId;
    }
}
