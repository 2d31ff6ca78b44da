/*
 * One housekeeping-service listing: title, contact, phone, address, picture and service scope, all
 * strings with getters and setters.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  家政服务
 */
public class HouseWaiter implements Serializable {
    /**
     * Implementing Serializable lets a whole listing travel as one Intent or Bundle extra; every
     * field is a String, so all of them serialize with no extra work.
     */
    private String title;//标题
    private String name;//联系人
    private String phone;//电话
    private String address;//地址
    /**
     * The picture is held as a string reference, not as image data.
     */
    private String pic;//图片
    private String scope;//服务范围

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
