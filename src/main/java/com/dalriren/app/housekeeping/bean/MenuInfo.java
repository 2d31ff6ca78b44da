/*
 * Holds one service category's sort key, code, name and icon as getter and setter properties.
 */
package com.dalriren.app.housekeeping.bean;

/**
 *  家政服务分类
 */
public class MenuInfo {
    /**
     * This is a primitive int, so an unset sort reads as 0 rather than null and orders alongside
     * real zeros.
     */
    private int sort;//排序
    private String code;//分类编码
    private String name;//分类名称
    private String pic;//图标

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
