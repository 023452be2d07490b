/*
 * Holds a single message string, set by the constructor and replaceable through setMessage.
 */
package com.evnerel.shoppingmall.message;

public class EventMesage {
    private String message;

    public EventMesage(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
