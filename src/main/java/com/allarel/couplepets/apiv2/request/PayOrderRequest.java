/*
 * Body of ApiInterface.queryPayOrder; each field is sent under its own name.
 */
package com.allarel.couplepets.apiv2.request;

public class PayOrderRequest {
    public int payType;
    public String goodsId;
    public String outTradeNo;
    public int goodsType;
}
