/*
 * Reply holder for a list of banner entries, each a pair of strings: an image and a url.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Home carousel; banner_url is a web address or a product id.
 */
public class BannerBeen {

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
         * A String, which matches the cast GlideImageLoader makes when a value is passed to it as
         * a banner path.
         */
        private String banner_image;
        private String banner_url;

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }
    }
}
