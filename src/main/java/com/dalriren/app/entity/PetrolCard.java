/*
 * One fuel-card product: a numeric ID, a name and a description, with getters and setters and no
 * logic.
 */
package com.dalriren.app.entity;

/**
 *  加油卡
 */
public class PetrolCard {
    /**
     * A primitive int, so a card whose ID was never set reads as 0.
     */
    private int id;//加油卡ID
    private String card_name;//加油卡名称
    private String card_describe;//加油卡描述

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_describe() {
        return card_describe;
    }

    public void setCard_describe(String card_describe) {
        this.card_describe = card_describe;
    }
}
