/*
 * Reply holder for a list of entries, each with an int product_id and name, price and image
 * strings.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Favourite products of the member.
 */
public class CollectionBeen {

    private int code;
    private String msg;
    /**
     * Null until setData is called; the entries keep the order they are given in.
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

        /**
         * Named product_id here, while the product lists use id, so code reusing a row for both
         * must read getProduct_id.
         */
        private int product_id;
        private String name;
        /**
         * A string like the other price fields, so parse it before doing arithmetic.
         */
        private String price;
        private String image;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
