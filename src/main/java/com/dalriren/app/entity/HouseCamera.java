/*
 * Login details for one camera (device ID, account, password), plus one static field for the
 * device that is currently playing.
 */
package com.dalriren.app.entity;

/**
 *  家庭监控摄像头
 */
public class HouseCamera {
    /**
     * Because it is static, one value is shared by the whole app rather than held per camera; it
     * starts null and keeps the last ID assigned.
     */
    public static String deviceId;//当前播放的设备ID


    private String id;//设备ID
    private String account;//账号
    private String password;//密码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
