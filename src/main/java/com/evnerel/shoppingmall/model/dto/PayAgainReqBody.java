/*
 * Request body for paying an order with a card already on file: the same amount, type and trade id
 * fields as the Alipay and WeChat body, with agreeNo in place of payType.
 */
package com.evnerel.shoppingmall.model.dto;

/**
 * LianLian payment with a card bound before, named by its agreeNo.
 */
public class PayAgainReqBody {

    /**
     * An int amount, as in AliPayReqBody.
     */
    private int payMoney;
    private int type;
    private int tradeId;
    /**
     * Passed through as set; nothing here rejects an empty or null agreeNo.
     */
    private String agreeNo;

    public PayAgainReqBody(int payMoney, int type, int tradeId, String agreeNo) {
        this.payMoney = payMoney;
        this.type = type;
        this.tradeId = tradeId;
        this.agreeNo = agreeNo;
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

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }
}
