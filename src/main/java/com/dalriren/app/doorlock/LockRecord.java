/*
 * Holds one unlock record of a door lock: when it happened, which kind of record it is, whether it
 * succeeded and the credential used. Views receive lists of these through onLockRecord.
 */
package com.dalriren.app.doorlock;

/**
 *  开锁记录
 */
public class LockRecord {
    private long lockDate;//开锁时间
    private int recordType;//记录类型
    /**
     * This is an int flag rather than a boolean. Only the value 1 is documented as success.
     */
    private int success;//是否成功 1 成功
    /**
     * Despite its name, this field holds whichever credential the record type used, whether a
     * password, a card number or a fingerprint number.
     */
    private String keyboardPwd;//开锁密码/卡号/指纹号

    public long getLockDate() {
        return lockDate;
    }

    public void setLockDate(long lockDate) {
        this.lockDate = lockDate;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }
}
