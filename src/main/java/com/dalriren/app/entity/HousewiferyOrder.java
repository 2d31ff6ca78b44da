/*
 * One booked housekeeping order: customer name, phone, address, order time, booked time and
 * status, all strings with getters and setters and no validation.
 */
package com.dalriren.app.entity;

/**
 *  家政活动预约订单
 */
public class HousewiferyOrder {
    private String name;//姓名
    private String phone;//电话
    private String address;//地址
    /**
     * create_time is when the order was placed and forespeak_time is the booked service time; both
     * are text and are stored unchanged.
     */
    private String create_time;//下单时间
    private String forespeak_time;//预约时间
    /**
     * The status is a two-character code string; no value outside 01 to 04 is rejected here, and
     * this class gives the codes no meaning.
     */
    private String status;//状态 01-04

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getForespeak_time() {
        return forespeak_time;
    }

    public void setForespeak_time(String forespeak_time) {
        this.forespeak_time = forespeak_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
