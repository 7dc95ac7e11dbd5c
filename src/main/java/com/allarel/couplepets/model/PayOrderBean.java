/*
 * A plain holder whose two fields callers read through getters; only the status values listed
 * below are given a meaning.
 */
package com.allarel.couplepets.model;

/**
 * A pay order's status on the server: 1 waiting, 2 or 3 paid, 4 cancelled.
 */
public class PayOrderBean {
    public int orderStatus;
    public String outTradeNo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
