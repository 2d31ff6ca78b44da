/*
 * Holds one owner audit application with the applicant's identity, house address, status code,
 * remark and submission time.
 */
package com.dalriren.app.entity;

/**
 *  业主审核记录
 */
public class AuditOwners {
    private String id;//记录ID
    private String name;//姓名
    private String identity_card;//身份证号
    private String address;//房屋地址
    /**
     * Status codes are two-character strings and must be compared as text with equals. Any code
     * other than the three listed has no meaning given here.
     */
    private String status;//审核状态 00 待审核 06 已通过 07 未通过
    /**
     * The remark can be null when the server gives none, so check it before showing it.
     */
    private String remark;//备注
    private String create_time;//申请时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
