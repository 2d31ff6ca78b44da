/*
 * One points-exchange rule: a title, the required points and a duration type, all strings.
 */
package com.dalriren.app.entity;

/**
 *  积分兑换规则
 */
public class PointsExchange {
    private String title;//标题
    /**
     * The points are text, so they must be parsed before any arithmetic; a non-numeric value is
     * not rejected here.
     */
    private String integral;//所需积分
    /**
     * Only 01 to 03 are named, and the value is unchecked.
     */
    private String time_type;//时长类型 01 02 03

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }
}
