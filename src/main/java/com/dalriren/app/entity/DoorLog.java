/*
 * Holds one door-access event as a mutable bean of fourteen String fields, with a plain getter and
 * setter for each. No method checks, converts or links any value, so whatever a caller sets comes
 * back unchanged. Field and accessor names keep their underscore spelling, such as
 * getCapture_img_path, so code that looks them up by name must use that exact form.
 */
package com.dalriren.app.entity;

/*
 * 开门记录
 */
public class DoorLog {
    private String capture_img_path;//图片链接
    /**
     * Kept as text, so the type codes compare as strings, such as "1" rather than the number 1.
     * The class does not reject any other value.
     */
    private String event_type;//进入类型，一般：1  异常：2
    /**
     * The time is a raw string, and no format is parsed or enforced here. Sorting events by this
     * field gives time order only if every source writes the same sortable layout.
     */
    private String event_time;//时间
    private String cardno;//卡号
    private String area_name;//门禁区域
    /**
     * number and app_account are separate fields. Setting one never updates the other.
     */
    private String number;//手机号
    private String community;//社区名称
    private String dev_name;//设备名称
    /**
     * The size is a string like every other field, so any size arithmetic needs parsing first.
     */
    private String capture_img_size;//图片
    private String dev_sn;//设备SN
    private String capture_img;//图片
    private String app_account;//手机号
    /**
     * id and op_user have no notes, and like every field they start null until set.
     */
    private String id;
    private String op_user;

    public String getCapture_img_path() {
        return capture_img_path;
    }

    public void setCapture_img_path(String capture_img_path) {
        this.capture_img_path = capture_img_path;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getCapture_img_size() {
        return capture_img_size;
    }

    public void setCapture_img_size(String capture_img_size) {
        this.capture_img_size = capture_img_size;
    }

    public String getDev_sn() {
        return dev_sn;
    }

    public void setDev_sn(String dev_sn) {
        this.dev_sn = dev_sn;
    }

    public String getCapture_img() {
        return capture_img;
    }

    public void setCapture_img(String capture_img) {
        this.capture_img = capture_img;
    }

    public String getApp_account() {
        return app_account;
    }

    public void setApp_account(String app_account) {
        this.app_account = app_account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOp_user() {
        return op_user;
    }

    public void setOp_user(String op_user) {
        this.op_user = op_user;
    }
}
