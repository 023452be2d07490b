/*
 * Push payload wrapper: body holds a title, a text and a ticker as strings, with plain getters and
 * setters and no checks.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Push message payload; only its body is read.
 */
public class UMengBean {

    /**
     * Null until setBody is called; reading getBody().getTitle() before then throws.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String title;
        private String text;
        private String ticker;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }
    }
}
