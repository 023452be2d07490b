/*
 * Holds a reply made of a status code, a message and a data object; the data wraps a list of
 * refund rows, each with an id, a creation time, an image and a name. Every member is a plain
 * getter or setter, so nothing is checked or computed, and any part left unset stays null, or 0
 * for the ints.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * One page of after-sale requests.
 */
public class RefundBeen {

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

        /**
         * Null, not empty, when no list was set, so code iterating it needs a null check first.
         */
        private List<RefundsBean> refunds;

        public List<RefundsBean> getRefunds() {
            return refunds;
        }

        public void setRefunds(List<RefundsBean> refunds) {
            this.refunds = refunds;
        }

        public static class RefundsBean {

            private int id;
            /**
             * Kept as text; nothing here turns it into a date.
             */
            private String created_at;
            private String image;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
