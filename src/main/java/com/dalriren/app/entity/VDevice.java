/*
 * One video-intercom device: name, serial number and the estate code it belongs to, all strings.
 * It is Serializable, so it can go into an Intent or Bundle extra.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  可视对讲设备
 */
public class VDevice implements Serializable {
    private String dev_name;//设备名称
    private String dev_sn;//设备序列号
    private String community_code;//小区编码

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getDev_sn() {
        return dev_sn;
    }

    public void setDev_sn(String dev_sn) {
        this.dev_sn = dev_sn;
    }

    public String getCommunity_code() {
        return community_code;
    }

    public void setCommunity_code(String community_code) {
        this.community_code = community_code;
    }
}
