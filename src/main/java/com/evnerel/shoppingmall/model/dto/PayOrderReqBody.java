/*
 * Holds one pay-order request: card number, account name, id number, amount, type and trade id.
 * The constructor sets all of them, and each has a getter and setter.
 */
package com.evnerel.shoppingmall.model.dto;

public class PayOrderReqBody {

    private String cardNo;
    private String acctname;
    private String idNo;
    /**
     * An int, so no fractional amount can be stored; the unit is whatever the caller uses.
     */
    private int payMoney;
    private int type;
    private int tradeId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAcctname() {
        return acctname;
    }

    public void setAcctname(String acctname) {
        this.acctname = acctname;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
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

    /**
     * The three Strings come first and the three ints after. Swapped arguments of the same type
     * still compile, so argument order matters.
     */
    public PayOrderReqBody(String cardNo, String acctname, String idNo, int payMoney, int type, int tradeId) {
        this.cardNo = cardNo;
        this.acctname = acctname;
        this.idNo = idNo;
        this.payMoney = payMoney;
        this.type = type;
        this.tradeId = tradeId;
    }
}
