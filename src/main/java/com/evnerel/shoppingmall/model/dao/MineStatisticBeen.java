/*
 * Mirrors a response of a status code, a message and a nested data object whose int fields hold
 * per-category counts. The fields keep snake_case names, and the getters and setters use the same
 * underscored names, so any name-based mapper sees them unchanged.
 */
package com.evnerel.shoppingmall.model.dao;

public class MineStatisticBeen {

    /**
     * Status number carried with the response; nothing in this class interprets it.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so readers must check it before reaching the counts.
     */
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

    /**
     * Static nested class, so it can be created without an outer MineStatisticBeen instance. Every
     * count is 0 until it is set.
     */
    public static class DataBean {

        private int pending_payment;
        private int complete;
        private int pending_delivery;
        private int pending_receive;
        private int refund;
        private int addr_num;
        private int collect_num;

        public int getAddr_num() {
            return addr_num;
        }

        public void setAddr_num(int addr_num) {
            this.addr_num = addr_num;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getPending_receive() {
            return pending_receive;
        }

        public void setPending_receive(int pending_receive) {
            this.pending_receive = pending_receive;
        }

        public int getPending_delivery() {
            return pending_delivery;
        }

        public void setPending_delivery(int pending_delivery) {
            this.pending_delivery = pending_delivery;
        }

        public int getPending_payment() {
            return pending_payment;
        }

        public void setPending_payment(int pending_payment) {
            this.pending_payment = pending_payment;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }
    }
}
