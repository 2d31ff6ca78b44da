/*
 * Holds one face audit record as plain fields with getters and setters, used to carry the audit
 * code, member, identity, face photo, fee and expiry data between the network layer and the
 * screens. Every field except the first-time flag is a String, including amounts, counts, dates
 * and the expiry flag, so callers parse or compare text rather than numbers.
 */
package com.dalriren.app.door;

/**
 *  人脸审核
 */
public class Audit {
    private String code;//审核编号
    private String member_uid;//会员ID
    private String name;//姓名
    private String id_card;//身份证号
    private String pic;//人脸照片
    /**
     * The type and status are kept as two-character code strings and must be compared with equals,
     * since values such as "00" and "01" lose their leading zero if parsed as numbers.
     */
    private String type;//类型 00 01
    private String status;//审核状态 00
    /**
     * The expiry flag is text rather than a boolean, so test it with "true".equals(...). A null
     * value then reads as not expired.
     */
    private String end_type;//是否到期 true false
    private String fee_bill_code;//缴费单号
    /**
     * Money and face count arrive as strings, so parse them before doing arithmetic. Parsing a
     * null or blank value throws.
     */
    private String money;//费用
    private String face_money;//人脸费用
    private String face_number;//人脸数量
    private String create_time;//创建时间
    private String end_time;//到期时间
    private String expect_end_time;//预计到期时间
    /**
     * This is a primitive that defaults to false when it is never set.
     */
    private boolean isFirst;//是否首次

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public String getFee_bill_code() {
        return fee_bill_code;
    }

    public void setFee_bill_code(String fee_bill_code) {
        this.fee_bill_code = fee_bill_code;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getFace_number() {
        return face_number;
    }

    public void setFace_number(String face_number) {
        this.face_number = face_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExpect_end_time() {
        return expect_end_time;
    }

    public void setExpect_end_time(String expect_end_time) {
        this.expect_end_time = expect_end_time;
    }

    /**
     * By JavaBeans naming, isFirst() and setFirst() describe a property called "first", while the
     * field itself is named isFirst. Tools that map by accessors and tools that map by fields
     * therefore see different names.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
