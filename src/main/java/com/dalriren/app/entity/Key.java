/*
 * Holds one door-lock key: the lock's identity, the keys and passwords used to open it, a validity
 * window, an admin flag and a rights flag. The lock's version is stored twice, as JSON text in
 * lockVersion and as a parsed LockVersion object in lockVersions. Nothing in the class keeps these
 * two in step, so whoever fills one must also fill the other if both are read. Key and its nested
 * LockVersion both implement Serializable, so a key and its version object can travel as one
 * Intent or Bundle extra.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  门锁钥匙
 */
public class Key implements Serializable {
    /**
     * keyId and lockId are primitive ints, so a value that was never set reads as 0.
     */
    private int keyId;//钥匙ID
    private int lockId;//锁ID
    private String lockMac;//锁mac地址
    private String lockAlias;//锁别名
    /**
     * Setting this text does not update lockVersions, and setting lockVersions does not update
     * this text.
     */
    private String lockVersion;//锁版本（lockVersions 的 json）
    private LockVersion lockVersions;//锁版本
    /**
     * adminPwd, lockKey and aesKeyStr are stored as given; the class does no encoding or checks on
     * them.
     */
    private String adminPwd;//管理员密码
    private String lockKey;//开锁密钥
    private int lockFlagPos;//锁标志位
    private String aesKeyStr;//aes密钥
    /**
     * Like startDate and endDate, this is a raw long; no time-zone conversion happens in this
     * class.
     */
    private long timezoneRawOffset;//时区偏移
    /**
     * startDate and endDate bound the key's validity, but this class never compares them with the
     * current time or with each other, so a window whose end comes before its start is stored as
     * given.
     */
    private long startDate;//有效期开始时间
    private long endDate;//有效期结束时间
    /**
     * The accessor pair is isAdmin() and setAdmin(boolean), so under JavaBean naming the property
     * is called admin, not isAdmin.
     */
    private boolean isAdmin;//是否管理员
    /**
     * Only the value 1 has a stated meaning; other values are stored without checks.
     */
    private int keyRight;//是否授权 1 已授权
    private int keyboardPwdVersion;//键盘密码版本
    private int equipment_id;//设备ID
    private String remarks;//钥匙名称

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getLockId() {
        return lockId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public LockVersion getLockVersions() {
        return lockVersions;
    }

    public void setLockVersions(LockVersion lockVersions) {
        this.lockVersions = lockVersions;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public String getLockKey() {
        return lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public int getLockFlagPos() {
        return lockFlagPos;
    }

    public void setLockFlagPos(int lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public String getAesKeyStr() {
        return aesKeyStr;
    }

    public void setAesKeyStr(String aesKeyStr) {
        this.aesKeyStr = aesKeyStr;
    }

    public long getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public void setTimezoneRawOffset(long timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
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

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getKeyRight() {
        return keyRight;
    }

    public void setKeyRight(int keyRight) {
        this.keyRight = keyRight;
    }

    public int getKeyboardPwdVersion() {
        return keyboardPwdVersion;
    }

    public void setKeyboardPwdVersion(int keyboardPwdVersion) {
        this.keyboardPwdVersion = keyboardPwdVersion;
    }

    public int getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(int equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     *  锁版本信息
     */
    public static class LockVersion implements Serializable {
        /**
         * The five version ints each default to 0 when never set.
         */
        private int protocolType;//协议类型
        private int protocolVersion;//协议版本
        private int scene;//场景
        private int groupId;//应用商
        private int orgId;//应用商编号

        public int getProtocolType() {
            return protocolType;
        }

        public void setProtocolType(int protocolType) {
            this.protocolType = protocolType;
        }

        public int getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(int protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }
    }
}
