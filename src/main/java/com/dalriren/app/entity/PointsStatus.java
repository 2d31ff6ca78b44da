/*
 * Holds a member's points account and, in the same object, the sign-in reward rule. The balance,
 * the streak length and today's sign-in flag sit beside the base amount, the step and the day
 * interval. Every field is a String with a plain getter and setter, so numbers and the flag stay
 * as text. No method derives one value from another.
 */
package com.dalriren.app.entity;

/**
 *  积分账户
 */
public class PointsStatus {
    private String code;
    private String member_uid;//会员ID
    private String integral;//账户余额
    /**
     * The streak count is text, so a caller must parse it before comparing it with day or doing
     * arithmetic on it.
     */
    private String signIn_day;//连续签到天数
    /**
     * The string "true" marks today as signed in, "false" not yet (as SignInPointsActivity compares). The class
     * stores whatever value it is given.
     */
    private String signIn;//今日是否签到 "true" 代表已签到
    //规则
    private String basis_integral;//累计积分基数
    /**
     * The class only stores the rule values; how base, step and interval combine is not worked out
     * here.
     */
    private String increase_integral;//累计积分每次递增数量
    private String day;//每隔多少天

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSignIn_day() {
        return signIn_day;
    }

    public void setSignIn_day(String signIn_day) {
        this.signIn_day = signIn_day;
    }

    public String getSignIn() {
        return signIn;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public String getBasis_integral() {
        return basis_integral;
    }

    public void setBasis_integral(String basis_integral) {
        this.basis_integral = basis_integral;
    }

    public String getIncrease_integral() {
        return increase_integral;
    }

    public void setIncrease_integral(String increase_integral) {
        this.increase_integral = increase_integral;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
