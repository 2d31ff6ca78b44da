/*
 * Describes one house as a mutable bean of twelve String fields, each with a getter and setter
 * that store and return the value as given. It links the house to an estate and a building through
 * estate_code and building_code. It also carries estate_name and building_name beside those codes,
 * but the class never keeps a name in step with its code. Covered area and creation time are kept
 * as text, with no parsing or validation.
 */
package com.dalriren.app.entity;

/**
 *  房屋信息
 */
public class Houses {
    private String code;//code
    private String building_code;//楼宇编码
    private String estate_code;//所属小区编码
    private String building_element;//楼栋
    private String building_floor;//单元
    private String room;//房号
    /**
     * Area is a string, so a caller doing sums must parse it and deal with non-numeric or empty
     * text itself.
     */
    private String covered_area;//面积
    private String customer_code;//用户id标识
    private String create_time;//创建时间
    private String remark;//备注
    /**
     * estate_name and building_name have no notes. They start null and are set separately from the
     * matching codes.
     */
    private String estate_name;
    private String building_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEstate_code() {
        return estate_code;
    }

    public void setEstate_code(String estate_code) {
        this.estate_code = estate_code;
    }

    public String getBuilding_code() {
        return building_code;
    }

    public void setBuilding_code(String building_code) {
        this.building_code = building_code;
    }

    public String getBuilding_element() {
        return building_element;
    }

    public void setBuilding_element(String building_element) {
        this.building_element = building_element;
    }

    public String getBuilding_floor() {
        return building_floor;
    }

    public void setBuilding_floor(String building_floor) {
        this.building_floor = building_floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCovered_area() {
        return covered_area;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }
}
