/*
 * Holds the access control account for one device: a username and password for the device, its MAC
 * address and name, and the name of the estate it belongs to. Each instance pairs one set of
 * account credentials with one device, so a user with several devices gets several Equipment
 * objects.
 */
package com.dalriren.app.entity;

/**
 *  门禁账号设备
 */
public class Equipment {
    private String username;//账号
    private String user_password;//密码
    /**
     * The MAC address identifies the physical device, while the name is only the label shown to
     * the user.
     */
    private String mac;//设备mac地址
    private String name;//设备名称
    private String estate_name;//小区名称

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }
}
