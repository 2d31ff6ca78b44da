/*
 * Holds one licence type with an id, a name and a price.
 */
package com.dalriren.app.entity;

/**
 *  驾照类型
 */
public class CarTypes {
    private int id;//类型ID
    private String name;//类型名称
    /**
     * The price is kept as text, so it can be shown directly but must be parsed before any sum or
     * comparison.
     */
    private String price;//价格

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
}
