/*
 * Holds one keypad password of a door lock with its id, value, name, type code and three time
 * values. It implements Serializable so it can be placed in an Intent or Bundle extra when moving
 * between screens.
 */
package com.dalriren.app.doorlock;

import java.io.Serializable;

/**
 *  键盘密码
 */
public class KeyboardPwd implements Serializable {
    private int keyboardPwdId;//密码ID
    private String keyboardPwd;//密码
    private String keyboardPwdName;//密码名称
    /**
     * The type is a bare int code whose values are set by the lock data source and are not named
     * in this class.
     */
    private int keyboardPwdType;//密码类型
    /**
     * The three time fields are longs that default to 0 when absent. Code that shows them must use
     * the same time unit the data source sends.
     */
    private long sendDate;//发送时间
    private long startDate;//有效期开始时间
    private long endDate;//有效期结束时间

    public int getKeyboardPwdId() {
        return keyboardPwdId;
    }

    public void setKeyboardPwdId(int keyboardPwdId) {
        this.keyboardPwdId = keyboardPwdId;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public String getKeyboardPwdName() {
        return keyboardPwdName;
    }

    public void setKeyboardPwdName(String keyboardPwdName) {
        this.keyboardPwdName = keyboardPwdName;
    }

    public int getKeyboardPwdType() {
        return keyboardPwdType;
    }

    public void setKeyboardPwdType(int keyboardPwdType) {
        this.keyboardPwdType = keyboardPwdType;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
