/*
 * Holds one building as a code and a name. The code identifies the building in requests, and the
 * name is shown to the user.
 */
package com.dalriren.app.entity;

/**
 *  楼宇
 */
public class Buildings {
    private String code;//楼宇编码
    private String name;//楼宇名称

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
