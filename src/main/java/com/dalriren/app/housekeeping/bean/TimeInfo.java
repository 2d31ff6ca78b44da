/*
 * Holds one record of date parts and counters. years_month, day, hour_minutes and the start and
 * end fields are Strings, while id, inventory, late_hours and interval are primitive ints that
 * read 0 until set. Each field has a getter and setter that pass the value through unchanged, with
 * no range or format checks, so a negative inventory or an empty day is stored as given.
 */
package com.dalriren.app.housekeeping.bean;

public class TimeInfo {
    /**
     * Primitive, so an unset id and an explicit 0 look the same.
     */
    private int id;
    private String classify_code;
    private String years_month;
    private String day;
    private String hour_minutes;
    /**
     * setInventory accepts any int, including negatives; nothing here keeps it within a range.
     */
    private int inventory;
    private int late_hours;
    private String status;
    private String create_time;
    private String update_time;
    private String remark;
    /**
     * start_time, end_time, edstart_time and edend_time are independent Strings; the class neither
     * parses them nor checks one against another.
     */
    private String start_time;
    private String end_time;
    private String edstart_time;
    private String edend_time;
    /**
     * Read by no other member of this class; it is stored and returned as set, 0 by default.
     */
    private int interval;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassify_code() {
        return classify_code;
    }

    public void setClassify_code(String classify_code) {
        this.classify_code = classify_code;
    }

    public String getYears_month() {
        return years_month;
    }

    public void setYears_month(String years_month) {
        this.years_month = years_month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour_minutes() {
        return hour_minutes;
    }

    public void setHour_minutes(String hour_minutes) {
        this.hour_minutes = hour_minutes;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getLate_hours() {
        return late_hours;
    }

    public void setLate_hours(int late_hours) {
        this.late_hours = late_hours;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getEdstart_time() {
        return edstart_time;
    }

    public void setEdstart_time(String edstart_time) {
        this.edstart_time = edstart_time;
    }

    public String getEdend_time() {
        return edend_time;
    }

    public void setEdend_time(String edend_time) {
        this.edend_time = edend_time;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
