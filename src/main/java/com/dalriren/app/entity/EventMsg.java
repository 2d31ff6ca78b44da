/*
 * Wraps one text message for EventBus; subscribers such as Fragment1 match on the exact string,
 * for example "EventMsg3".
 */
package com.dalriren.app.entity;

/**
 *  EventBus 消息
 */
public class EventMsg {
    private String message;//消息内容

    public EventMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
