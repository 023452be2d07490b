/*
 * Holds the reply for one product. data, a DataBean, carries the product's own fields plus four
 * lists: ImagesBean pictures, ContentsBean text fragments, PropsBean properties each with its
 * ValueBean choices, and SkusBean variants. props and skus are linked by ids, because a SKU's
 * properties string names prop_id and value_id pairs. Resolving a user's choice therefore means
 * building that string from the picked values and matching it against each SKU. Every list is null
 * until set and is stored as the given reference.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * One product with its pictures, html contents, properties and SKUs.
 */
public class ProductdetailsBeen {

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
        private String name;
        /**
         * price and origin_price are product-level text. Each SkusBean carries its own price,
         * stock and sales as well, and nothing here keeps the two levels in step.
         */
        private String price;
        private String origin_price;
        /**
         * image is a single string kept apart from the images list; nothing ties it to any entry
         * of that list.
         */
        private String image;
        /**
         * is_collect and is_delete are bare ints with no named values in this class, and both read
         * 0 when unset.
         */
        private int is_collect;
        /**
         * stock and sales are product-level ints that read 0 when unset; SKU-level counts live in
         * SkusBean.
         */
        private int stock;
        private int sales;
        private String product_no;
        private int is_delete;
        /**
         * created_at and updated_at are text, never parsed here.
         */
        private String created_at;
        private String updated_at;
        /**
         * Each ImagesBean holds one string, so the i-th picture is getImages().get(i).getImage();
         * a null list and an empty one are different states for the reader.
         */
        private List<ImagesBean> images;
        /**
         * Each ContentsBean holds one content string, stored as given; nothing here escapes or
         * parses it, so whatever renders it decides how it is shown.
         */
        private List<ContentsBean> contents;
        private List<PropsBean> props;
        private List<SkusBean> skus;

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

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getProduct_no() {
            return product_no;
        }

        public void setProduct_no(String product_no) {
            this.product_no = product_no;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public List<PropsBean> getProps() {
            return props;
        }

        public void setProps(List<PropsBean> props) {
            this.props = props;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * Wrapper for one picture string, so the list can be read as objects.
         */
        public static class ImagesBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class ContentsBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One property: its prop_id, its display name and the ValueBean choices offered for it.
         * For example, a prop with prop_id 3 and values 7 and 9 offers two choices.
         */
        public static class PropsBean {

            private int prop_id;
            private String prop_name;
            /**
             * value keeps the choices in the order they were set, which is the order a picker
             * built from this list will show them.
             */
            private List<ValueBean> value;

            public int getProp_id() {
                return prop_id;
            }

            public void setProp_id(int prop_id) {
                this.prop_id = prop_id;
            }

            public String getProp_name() {
                return prop_name;
            }

            public void setProp_name(String prop_name) {
                this.prop_name = prop_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /**
             * value_id is the part a SKU's properties string pairs with the prop_id; value_name is
             * only text for display.
             */
            public static class ValueBean {

                private int value_id;
                private String value_name;

                public int getValue_id() {
                    return value_id;
                }

                public void setValue_id(int value_id) {
                    this.value_id = value_id;
                }

                public String getValue_name() {
                    return value_name;
                }

                public void setValue_name(String value_name) {
                    this.value_name = value_name;
                }
            }
        }

        /**
         * properties is "prop_id:value_id;..." in the order of props, without the last ';'.
         */
        public static class SkusBean {

            private int id;
            private int product_id;
            /**
             * For example, picking value_id 7 for prop_id 3 and value_id 12 for prop_id 5, with
             * props in that order, gives "3:7;5:12". A whole-string compare is order-sensitive, so
             * "5:12;3:7" would not match.
             */
            private String properties;
            /**
             * The SKU's own price, stored as text, needs parsing before any arithmetic; stock and
             * sales below are ints that read 0 when unset.
             */
            private String price;
            private int stock;
            private int sales;
            /**
             * sku_no is text stored as given, separate from the int id.
             */
            private String sku_no;
            /**
             * is_delete is kept per SKU as well as on the product, and no method here filters SKUs
             * by it.
             */
            private int is_delete;
            private String created_at;
            private String updated_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProperties() {
                return properties;
            }

            public void setProperties(String properties) {
                this.properties = properties;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getSku_no() {
                return sku_no;
            }

            public void setSku_no(String sku_no) {
                this.sku_no = sku_no;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
