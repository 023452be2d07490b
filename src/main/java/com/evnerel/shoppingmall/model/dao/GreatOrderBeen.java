/*
 * Holds the reply to placing an order: code and msg give the outcome, and data, one nested
 * DataBean, carries the new order's id, amount and number. data stays null until it is set. A
 * reader that skips checking code can therefore get null from getData(). The nested fields are
 * plain values with no checks.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * The order just created: its id, amount and number.
 */
public class GreatOrderBeen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * amount is a double here, unlike the text amounts of OrderListBeen and OrderInfoBeen, so
         * it needs no parsing. It does carry binary floating-point rounding: for example 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double amount;
        private String trade_sn;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTrade_sn() {
            return trade_sn;
        }

        public void setTrade_sn(String trade_sn) {
            this.trade_sn = trade_sn;
        }
    }
}
