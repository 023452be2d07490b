/*
 * Carries one region choice. Because there is no no-argument constructor, every instance gets all
 * three values at once. The constructor accepts any position without checking, so a value outside
 * 1 to 3 is stored unchanged. Setters can later change each field separately.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Picked region: position 1 province, 2 city, 3 district, with its name and id.
 */
public class MessageEvent {

    private int position;
    private String content;
    private int id;

    public MessageEvent(int position, String content, int id) {
        this.position = position;
        this.content = content;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
