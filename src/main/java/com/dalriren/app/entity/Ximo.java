/*
 * Holds one person's access profile as a mutable bean: identity and name, card number, access
 * area, validity window, device identifier and several account and password strings. Every field
 * except id is a String. Each field has a getter and setter that pass the value through with no
 * checking or conversion.
 */
package com.dalriren.app.entity;

public class Ximo {
    private String emp_no;//编号
    /**
     * The validity bounds are raw text. The class never checks that start_datetime precedes
     * end_datetime or that either one parses as a time.
     */
    private String start_datetime;//有效期开始时间
    private String uuid;//设备唯一标识
    private String cardno;//卡号
    private String image;//头像
    private String area_id;//门禁区域
    private String emp_name;//姓名
    /**
     * identity is held as a single string and the class has no list form, so any split into
     * separate IDs must be done outside it.
     */
    private String identity;//人员身份ID—集合方式
    /**
     * voip_pwd, open_pwd and account_token_pwd are ordinary String fields with public getters and
     * setters, like every other field here.
     */
    private String voip_pwd;//vop密码
    private String end_datetime;//有效期结束时间
    private String open_pwd;//开门密码
    private String app_account;//用户账号
    /**
     * id is the only primitive field, so an id that was never set reads as 0, not null. Within
     * this class, 0 cannot be told apart from a missing id.
     */
    private int id;//人员ID  高拍仪使用
    private String voip_account;//用户Vop号
    private String account_token_pwd;//令牌密码

    public String getEmp_no() {
        return emp_no;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getVoip_pwd() {
        return voip_pwd;
    }

    public void setVoip_pwd(String voip_pwd) {
        this.voip_pwd = voip_pwd;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public String getOpen_pwd() {
        return open_pwd;
    }

    public void setOpen_pwd(String open_pwd) {
        this.open_pwd = open_pwd;
    }

    public String getApp_account() {
        return app_account;
    }

    public void setApp_account(String app_account) {
        this.app_account = app_account;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVoip_account() {
        return voip_account;
    }

    public void setVoip_account(String voip_account) {
        this.voip_account = voip_account;
    }

    public String getAccount_token_pwd() {
        return account_token_pwd;
    }

    public void setAccount_token_pwd(String account_token_pwd) {
        this.account_token_pwd = account_token_pwd;
    }
}
