/*
 * Carries one property-fee bill: amounts, billing period, settlement details, owner and address
 * parts, plus raw codes next to their *_show display text. Every field except isSelected is a
 * String stored and returned unchanged, and the class does no calculation between prices and area.
 * It implements Serializable, so an instance can be written with default Java serialization. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  物业账单列表
 */
public class PropertyFeeBills implements Serializable {
    /**
     * The class does not enforce uniqueness, so two instances may share a code.
     */
    private String code;//账单编号
    private String estate_code;//单位工程编码
    private String settle_type_show;//缴费类型
    private String building_element;//楼栋
    private String house_code;//房号
    /**
     * price, unit_price, area_price and public_price are separate strings. price is not computed
     * here from the unit prices and covered_area, so whoever fills the bill must set each one.
     */
    private String price;//价格
    private String unit_price;//房屋单价
    private String area_price;//面积单价
    private String public_price;//公摊单价
    /**
     * create_type holds the raw fee type and create_type_show its display name. The two are set
     * independently and can disagree if only one is updated.
     */
    private String create_type;//费用类型  物业费
    private String create_time;//费用生成时间
    private String settle_type;//结算类型：在线支付
    private String settle_user;//结算人帐户
    private String settle_time;//结算时间
    /**
     * status holds the raw state, while status_show and status_type_show carry display text. None
     * is derived from another, so a change of state needs each one updated.
     */
    private String status;//状态：待缴费，已缴费
    /**
     * The period bounds are plain text. Nothing checks that start_month comes before end_month or
     * that either is a valid month.
     */
    private String start_month;//开始时间
    private String end_month;//结束时间
    /**
     * member_name and settle_user_show are separate fields, and neither is filled from the other.
     */
    private String member_name;//费用人
    /**
     * house_address has its own field and is not built from estate_name, building_name,
     * building_floor and room.
     */
    private String house_address;
    private String covered_area;//面积
    private String create_type_show;//费用类型名称
    private String settle_user_show;//费用人
    private String customer_code;//业主
    private String estate_name;//小区名称
    private String building_name;//楼宇名称
    private String building_floor;//单元
    private String room;//房号
    /**
     * The prepaid amount is a separate string, and nothing here subtracts it from price.
     */
    private String prepay_price;//预付
    private String remark;
    private String status_show;
    private String status_type_show;
    /**
     * month is a free string with no link in code to create_type_show or any other field.
     */
    private String month;//加入费用名称，编辑属于和费用名称一致
    /**
     * Nothing here relates building_code to building_element; either may be set or left null on
     * its own.
     */
    private String building_code;//编辑使用
    //判断自己选中状态
    private boolean isSelected;
    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getStatus_type_show() {
        return status_type_show;
    }

    public void setStatus_type_show(String status_type_show) {
        this.status_type_show = status_type_show;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public String getHouse_code() {
        return house_code;
    }

    public void setHouse_code(String house_code) {
        this.house_code = house_code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getArea_price() {
        return area_price;
    }

    public void setArea_price(String area_price) {
        this.area_price = area_price;
    }

    public String getPublic_price() {
        return public_price;
    }

    public void setPublic_price(String public_price) {
        this.public_price = public_price;
    }

    public String getCreate_type() {
        return create_type;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSettle_type() {
        return settle_type;
    }

    public void setSettle_type(String settle_type) {
        this.settle_type = settle_type;
    }

    public String getSettle_user() {
        return settle_user;
    }

    public void setSettle_user(String settle_user) {
        this.settle_user = settle_user;
    }

    public String getSettle_time() {
        return settle_time;
    }

    public void setSettle_time(String settle_time) {
        this.settle_time = settle_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStart_month() {
        return start_month;
    }

    public void setStart_month(String start_month) {
        this.start_month = start_month;
    }

    public String getEnd_month() {
        return end_month;
    }

    public void setEnd_month(String end_month) {
        this.end_month = end_month;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getCovered_area() {
        return covered_area;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public String getCreate_type_show() {
        return create_type_show;
    }

    public void setCreate_type_show(String create_type_show) {
        this.create_type_show = create_type_show;
    }

    public String getSettle_user_show() {
        return settle_user_show;
    }

    public void setSettle_user_show(String settle_user_show) {
        this.settle_user_show = settle_user_show;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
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

    public String getPrepay_price() {
        return prepay_price;
    }

    public void setPrepay_price(String prepay_price) {
        this.prepay_price = prepay_price;
    }

    public String getSettle_type_show() {
        return settle_type_show;
    }

    public void setSettle_type_show(String settle_type_show) {
        this.settle_type_show = settle_type_show;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected/isSelected, the JavaBean form for a boolean property called selected, not
     * after the field name isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
