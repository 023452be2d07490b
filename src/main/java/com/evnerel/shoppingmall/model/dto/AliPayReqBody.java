/*
 * Request body for starting a payment: the constructor sets amount, type, trade id and channel at
 * once, and the setters allow changes before the body is sent.
 */
package com.evnerel.shoppingmall.model.dto;

/**
 * Alipay / WeChat payment request; payType names the channel (2 Alipay, 4 WeChat).
 */
public class AliPayReqBody {

    /**
     * An int, so the amount carries no fraction; this class does not fix its unit.
     */
    private int payMoney;
    /**
     * Distinct from payType; this class gives type no meaning of its own.
     */
    private int type;
    private int tradeId;
    private int payType;

    public AliPayReqBody(int payMoney, int type, int tradeId, int payType) {
        this.payMoney = payMoney;
        this.type = type;
        this.tradeId = tradeId;
        this.payType = payType;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
