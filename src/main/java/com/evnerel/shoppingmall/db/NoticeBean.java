/*
 * Plain data holder for one system notice: a title, body text, ticker and time, all kept as
 * strings exactly as NoticeDao writes them into, or reads them back from, the system_notice table.
 */
package com.evnerel.shoppingmall.db;

public class NoticeBean {
    private String title;
    private String notice;
    private String ticker;
    private String time;

    /**
     * Leaves every field null; passing such a bean to NoticeDao.insertNotice stores null in all
     * four columns.
     */
    public NoticeBean() {

    }

    public NoticeBean(String title, String notice, String ticker, String time) {
        this.title = title;
        this.notice = notice;
        this.ticker = ticker;
        this.time = time;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "title='" + title + '\'' +
                ", notice='" + notice + '\'' +
                ", ticker='" + ticker + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
