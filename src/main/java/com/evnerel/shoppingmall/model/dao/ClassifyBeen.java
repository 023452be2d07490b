/*
 * Reply holder for a two-level category tree. data lists the top categories, each with an int id,
 * a name and a subs list. Each sub-category adds an image string.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * All categories, each with its sub-categories.
 */
public class ClassifyBeen {

    private int code;
    private String msg;
    /**
     * Null until setData is called; both levels keep the order they are given in.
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

        private int id;
        private String name;
        /**
         * This is the second level only: SubsBean has no subs of its own, so the tree is never
         * deeper than two levels.
         */
        private List<SubsBean> subs;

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

        public List<SubsBean> getSubs() {
            return subs;
        }

        public void setSubs(List<SubsBean> subs) {
            this.subs = subs;
        }

        public static class SubsBean {

            private int id;
            private String name;
            /**
             * Only the second level carries an image; DataBean has no image field.
             */
            private String image;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
