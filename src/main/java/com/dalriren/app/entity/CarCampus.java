/*
 * Holds one driving school campus as an int id and a display name. The id reads 0 when unset.
 */
package com.dalriren.app.entity;

/**
 *  驾校校区
 */
public class CarCampus {
    private int id;//校区ID
    private String name;//校区名称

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
}
