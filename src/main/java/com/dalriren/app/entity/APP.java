/*
 * Pairs an app display name with its app code, used when registering.
 */
package com.dalriren.app.entity;

/**
 *  APP 编码（注册用）
 */
public class APP {
    private String name;//名称
    private String app_code;//APP编码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }
}
