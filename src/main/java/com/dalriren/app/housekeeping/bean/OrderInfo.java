/*
 * Holds one order record as a flat set of private fields, each with a getter and setter that store
 * or return the value with no checks or conversion. Amounts (spec_price, total_price, money) are
 * BigDecimal, which keeps decimal values exact where double would round. member_uid, number and
 * after_time are boxed Integer, so each can be null as well as a number. Every other value,
 * including all times and some counts, is a String. The class derives no field from another, so
 * each value must be set explicitly.
 */
package com.dalriren.app.housekeeping.bean;

import java.math.BigDecimal;

public class OrderInfo {
    /**
     * Kept as a String, so it is not directly comparable as a number with the Integer number
     * field.
     */
    private String forespeak_number_total;
    private String user_remark;
    /**
     * Same names and String type as in GoodsInfo, so values copy across without conversion.
     */
    private String purchase_limitation;
    private String purchase_number;
    /**
     * Never checked for duplicates or null. With no equals or hashCode defined, two OrderInfo
     * objects with the same code are still different objects for collections and comparisons.
     */
    private String code;
    /**
     * Boxed, so null means never set; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer member_uid;
    private String employees_code;
    private String details_code;
    private String details_pic;
    private String details_name;
    private String spec_name;
    /**
     * BigDecimal is immutable, so sharing the reference with a caller cannot alter this order's
     * stored amount.
     */
    private BigDecimal spec_price;
    /**
     * Boxed like member_uid; a null here breaks any arithmetic that unboxes it.
     */
    private Integer number;
    /**
     * forespeak_type and forespeak_cycle match GoodsInfo's String fields of the same names.
     */
    private String forespeak_type;
    private String forespeak_number;
    private String forespeak_cycle;
    private String forespeak_time;
    private String name;
    private String address;
    private String phone;
    /**
     * Not computed from spec_price and number anywhere in this class; it holds whatever was last
     * set.
     */
    private BigDecimal total_price;
    /**
     * For BigDecimal, equals treats 100.0 and 100.00 as unequal because their scales differ (1 and
     * 2), while compareTo returns 0 for them. Comparing amounts with equals can therefore fail
     * even when the values match.
     */
    private BigDecimal money;
    /**
     * Held as text, unlike the BigDecimal amounts beside it.
     */
    private String integral;
    private String transaction_id;
    private String complete_pic;
    /**
     * A free String; the class enforces no fixed set of values.
     */
    private String status;
    private String settle_type;
    private String settle_user;
    private String settle_time;
    private String create_type;
    private String create_time;
    private String update_time;
    private String remark;
    private String classify_code;
    private String spec_code;
    /**
     * screate_time, ecreate_time, sforespeak_time and eforespeak_time are stored exactly as set,
     * with no parsing or comparison here.
     */
    private String screate_time;
    private String ecreate_time;
    private String sforespeak_time;
    private String eforespeak_time;
    /**
     * Boxed, unlike GoodsInfo.after_time, which is int; copying a null from here into GoodsInfo's
     * setter throws on unboxing.
     */
    private Integer after_time;

    public String getForespeak_number_total() {
        return forespeak_number_total;
    }

    public void setForespeak_number_total(String forespeak_number_total) {
        this.forespeak_number_total = forespeak_number_total;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getPurchase_limitation() {
        return purchase_limitation;
    }

    public void setPurchase_limitation(String purchase_limitation) {
        this.purchase_limitation = purchase_limitation;
    }

    public String getPurchase_number() {
        return purchase_number;
    }

    public void setPurchase_number(String purchase_number) {
        this.purchase_number = purchase_number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(Integer member_uid) {
        this.member_uid = member_uid;
    }

    public String getEmployees_code() {
        return employees_code;
    }

    public void setEmployees_code(String employees_code) {
        this.employees_code = employees_code;
    }

    public String getDetails_code() {
        return details_code;
    }

    public void setDetails_code(String details_code) {
        this.details_code = details_code;
    }

    public String getDetails_pic() {
        return details_pic;
    }

    public void setDetails_pic(String details_pic) {
        this.details_pic = details_pic;
    }

    public String getDetails_name() {
        return details_name;
    }

    public void setDetails_name(String details_name) {
        this.details_name = details_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public BigDecimal getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(BigDecimal spec_price) {
        this.spec_price = spec_price;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getForespeak_type() {
        return forespeak_type;
    }

    public void setForespeak_type(String forespeak_type) {
        this.forespeak_type = forespeak_type;
    }

    public String getForespeak_number() {
        return forespeak_number;
    }

    public void setForespeak_number(String forespeak_number) {
        this.forespeak_number = forespeak_number;
    }

    public String getForespeak_cycle() {
        return forespeak_cycle;
    }

    public void setForespeak_cycle(String forespeak_cycle) {
        this.forespeak_cycle = forespeak_cycle;
    }

    public String getForespeak_time() {
        return forespeak_time;
    }

    public void setForespeak_time(String forespeak_time) {
        this.forespeak_time = forespeak_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BigDecimal getTotal_price() {
        return total_price;
    }

    public void setTotal_price(BigDecimal total_price) {
        this.total_price = total_price;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getComplete_pic() {
        return complete_pic;
    }

    public void setComplete_pic(String complete_pic) {
        this.complete_pic = complete_pic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClassify_code() {
        return classify_code;
    }

    public void setClassify_code(String classify_code) {
        this.classify_code = classify_code;
    }

    public String getSpec_code() {
        return spec_code;
    }

    public void setSpec_code(String spec_code) {
        this.spec_code = spec_code;
    }

    public String getScreate_time() {
        return screate_time;
    }

    public void setScreate_time(String screate_time) {
        this.screate_time = screate_time;
    }

    public String getEcreate_time() {
        return ecreate_time;
    }

    public void setEcreate_time(String ecreate_time) {
        this.ecreate_time = ecreate_time;
    }

    public String getSforespeak_time() {
        return sforespeak_time;
    }

    public void setSforespeak_time(String sforespeak_time) {
        this.sforespeak_time = sforespeak_time;
    }

    public String getEforespeak_time() {
        return eforespeak_time;
    }

    public void setEforespeak_time(String eforespeak_time) {
        this.eforespeak_time = eforespeak_time;
    }

    public Integer getAfter_time() {
        return after_time;
    }

    public void setAfter_time(Integer after_time) {
        this.after_time = after_time;
    }
}
