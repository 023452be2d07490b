/*
 * Reply holder whose data is a list of card entries, each holding a bank name, a card number and
 * agreeNo as strings.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Bank cards the member has bound; agreeNo pays again with a card.
 */
public class BankCardBeen {

    private int code;
    private String msg;
    /**
     * Null until setData is called; an absent list is not turned into an empty one, so callers
     * check for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bankName;
        /**
         * Held as a string, so leading zeros are kept as given.
         */
        private String cardNo;
        private String agreeNo;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getAgreeNo() {
            return agreeNo;
        }

        public void setAgreeNo(String agreeNo) {
            this.agreeNo = agreeNo;
        }
    }
}
