/*
 * Row of the local pay_query table as a plain object, filled by PayQueryRepository. Getters cover
 * every field except orderStatus.
 */
package com.prisavia.lib_data.local.database.data;

/**
 * A pay order kept on the phone until the server gives its final status; orderStatus is null
 * until then.
 */
public class PayQueryData {
    public int payType;
    public String goodsId;
    public String outTradeNo;
    public int goodsType;
    /**
     * Boxed so that a missing status can be null. getPayQueryNo never sets it, so it stays null in
     * every object that method returns.
     */
    public Integer orderStatus;

    public int getPayType() {
        return payType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getGoodsType() {
        return goodsType;
    }

    @Override
    public String toString() {
        return "PayQueryData{payType=" + payType + ", goodsId=" + goodsId + ", outTradeNo=" + outTradeNo
                + ", goodsType=" + goodsType + ", orderStatus=" + orderStatus + "}";
    }
}
