/*
 * Holds one building unit as an id and the text label shown for it.
 */
package com.dalriren.app.entity;

/**
 *  楼栋单元
 */
public class Elements {
    private String id;//单元ID
    private String text;//单元名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
