/*
 * Holds one string, fixed at construction and read back unchanged through getMsg.
 */
package com.quarenix.zhishu.app.event;

/**
 * Carries a text, e.g. a newly bound phone number.
 */
public class EventModel {

    private String msg;

    public EventModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
