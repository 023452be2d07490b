/*
 * Reply holder for a product list with the same fields as BestBeen. data wraps a products list,
 * each entry with an int id and string name, price, image and origin_price.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Products of a category or of a search.
 */
public class ClassifyInfoBeen {

    private int code;
    private String msg;
    /**
     * getData().getProducts() reaches the list, and either step is null when the reply lacked that
     * part.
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

    public static class DataBean {

        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {

            /**
             * Reads 0 when unset, just like the other int ids.
             */
            private int id;
            private String name;
            /**
             * A string such as "19.90", so parse it before doing arithmetic; as text, "9.9" sorts
             * after "19.9".
             */
            private String price;
            private String image;
            /**
             * Nothing here compares it with price; both values are stored as given.
             */
            private String origin_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(String origin_price) {
                this.origin_price = origin_price;
            }
        }
    }
}
