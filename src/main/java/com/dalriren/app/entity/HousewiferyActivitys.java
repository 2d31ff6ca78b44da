/*
 * One housekeeping activity window for an estate: the estate's code and name plus start and end
 * times, all strings with getters and setters and no logic.
 */
package com.dalriren.app.entity;

/**
 *  家政活动
 */
public class HousewiferyActivitys {
    private String estate_code;//小区编码
    private String estate_name;//小区名称
    /**
     * Start and end times are text; nothing here parses them or checks their order, so an end
     * before the start is stored as given.
     */
    private String start_time;//开始时间
    private String end_time;//结束时间

    public String getEstate_code() {
        return estate_code;
    }

    public void setEstate_code(String estate_code) {
        this.estate_code = estate_code;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
