/*
 * Holds one after-sale record as plain mutable properties, each read and written through its own
 * getter and setter. Nothing validates or converts values, and every field, including the boxed
 * numbers and the amounts, stays null until it is set.
 */
package com.dalriren.app.housekeeping.bean;

import java.math.BigDecimal;

/**
 *  售后
 */
public class AfterSaleInfo {
    /**
     * This is a boxed Integer, so an unset id is null; assigning the getter's result to an int
     * would throw NullPointerException in that case.
     */
    private Integer member_uid;//会员ID
    private String order_code;//订单编号
    private String transaction_id;//支付流水号
    private String refund_id;//退款流水号
    /**
     * BigDecimal keeps decimal amounts exact; compare them with compareTo, since equals also
     * compares scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal total_fee;//订单金额
    /**
     * This amount is held independently of total_fee; no code in this class relates the two.
     */
    private BigDecimal refund_fee;//退款金额
    private String type;//售后类型
    private String user_cause;//申请原因
    private String user_remark;//用户备注
    private String merchant_opinion;//商家意见
    /**
     * The status is kept as text, so codes such as "01" must be compared as strings;
     * Integer.parseInt would turn "01" into 1 and drop the leading zero.
     */
    private String status;//状态 01-05
    /**
     * Both timestamps are stored exactly as set; no date parsing or formatting happens here.
     */
    private String create_time;//申请时间
    private String update_time;//处理时间
    private String details_pic;//商品图片
    private String details_name;//商品名称
    private String spec_name;//规格名称
    /**
     * This is boxed like member_uid, so a missing quantity reads as null rather than 0.
     */
    private Integer number;//数量

    public Integer getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(Integer member_uid) {
        this.member_uid = member_uid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public BigDecimal getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(BigDecimal total_fee) {
        this.total_fee = total_fee;
    }

    public BigDecimal getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(BigDecimal refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_cause() {
        return user_cause;
    }

    public void setUser_cause(String user_cause) {
        this.user_cause = user_cause;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getMerchant_opinion() {
        return merchant_opinion;
    }

    public void setMerchant_opinion(String merchant_opinion) {
        this.merchant_opinion = merchant_opinion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
