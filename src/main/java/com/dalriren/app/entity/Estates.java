/*
 * Plain pair of a residential estate's code and display name, with getters and setters and no
 * logic.
 */
package com.dalriren.app.entity;

/**
 *  小区
 */
public class Estates {
    private String code;//小区编码
    private String name;//小区名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
