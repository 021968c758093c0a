/*
 * Gson model for an order reply, mapping channel_pay to a boxed Integer and pay_order to a String;
 * any key absent from the JSON leaves its field null.
 */
package com.valvavo.lx_library.model.Response;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @SerializedName("channel_pay")
    private Integer channelPay;
    @SerializedName("pay_order")
    private String payOrder;

    public Integer getChannelPay() {
        return channelPay;
    }

    public String getPayOrder() {
        return payOrder;
    }

    public void setChannelPay(Integer channelPay) {
        this.channelPay = channelPay;
    }

    public void setPayOrder(String payOrder) {
        this.payOrder = payOrder;
    }
}
