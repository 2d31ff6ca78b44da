/*
 * Holds one region entry at any level as an ID string and a display name, with getters and setters
 * and no logic.
 */
package com.dalriren.app.entity.address;

/**
 *  地区（省、市、区、街道）
 */
public class Province {
    private String id;//地区ID
    private String name;//地区名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
