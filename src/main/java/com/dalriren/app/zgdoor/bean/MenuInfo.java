/*
 * Holds the display name of one menu entry, set at construction and changeable afterwards.
 */
package com.dalriren.app.zgdoor.bean;

/**
 *  菜单项
 */
public class MenuInfo {
    private String name;//名称

    public MenuInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
