/*
 * Records one entry of a points account as six String fields with a getter and setter each. Values
 * pass through unchanged, and nothing ties the amount, the account code and the type together.
 */
package com.dalriren.app.entity;

/**
 *  积分账户资金明细
 */
public class PointsRecord {
    private String code;
    /**
     * The amount is text, so totals need parsing, and the class does not check that it is numeric.
     */
    private String integral;//积分金额
    private String integral_code;//积分账户编号
    /**
     * Compare as the strings "1" and "2"; any other value is accepted and stored too.
     */
    private String type;//明细类型 1、收入	2、支出
    private String create_time;//交易时间
    private String integral_describe;//交易描述

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral_code() {
        return integral_code;
    }

    public void setIntegral_code(String integral_code) {
        this.integral_code = integral_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIntegral_describe() {
        return integral_describe;
    }

    public void setIntegral_describe(String integral_describe) {
        this.integral_describe = integral_describe;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
