/*
 * One member account: numeric ID, login account, phone, the owning customer's code and name,
 * avatar, nickname, signature and user type. Fragment1 reads customer_code from the logged-in
 * member to request notices and adverts for that customer.
 */
package com.dalriren.app.entity;

/**
 *  会员
 */
public class Member {
    /**
     * uid is an Integer rather than an int, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer uid;//会员ID
    private String account;//账号
    private String phone;//手机号
    /**
     * Fragment1 passes this code unchanged to both the notice request and the advert request, so
     * it selects whose content is loaded.
     */
    private String customer_code;//所属客户编码
    private String customer_name;//所属客户名称
    private String head_portrait;//头像
    private String nick_name;//昵称
    private String signature;//个性签名
    /**
     * Only 01, 02 and 03 are named; nothing here checks the value.
     */
    private String user_type;//用户类型 01 02 03

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
