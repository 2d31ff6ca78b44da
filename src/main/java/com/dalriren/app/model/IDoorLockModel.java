package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Smart-lock operations. Every result arrives through an OkHttp Callback, so the caller handles
 * the raw response and transport errors itself.
 */
public interface IDoorLockModel extends IModel {

    void addCard(int lockId, String cardNumber, String cardName, String token, Callback callback);

    void addFingerPrint(int lockId, String fingerprintNumber, String fingerprintName, String token, Callback callback);

    /**
     * The validity window is passed as two long values.
     */
    void addKeyboardPwd(int lockId, int keyboardPwdVersion, int keyboardPwdType, String token, String keyboardPwdName, long startDate, long endDate, Callback callback);

    void updateRecord(int lockId, String records, String token, Callback callback);

    void getMember(String uid, Callback callback);

    void getKeyList(String uid, String auth_equipment, int lockId, int equipment_id, String token, Callback callback);

    void updateLockBattery(int lockId, int electricQuantity, String token, Callback callback);

    /**
     * Lock setup takes the member's uid and lock data as a String rather than the int lockId
     * used by the other lock calls.
     */
    void initLock(String uid, String lockAlias, String lockData, Callback callback);

    //锁委托信息
    void getLockKey(String token, Callback callback);

    //发送委托信息
    void sendLockKey(String phone, String remarks, int lockId, String token, boolean isAdmin, final Callback callback);

    //删除委托码
    void deleteLockKey(String uid, int keyId, String token, int lockId, int equipment_id, String auth_equipment, String delete_all, final Callback callback);

    /**
     * 修改keyboardPwd的开始时间
     *
     * @param lockId
     * @param pwdInfo
     * @param timestamp
     * @param token
     * @param callback
     */
    void resetKeyboardPwd(int lockId, String pwdInfo, long timestamp, String token, Callback callback);

    //获取密码
    void getKeyboardPwd(int lockId, int pageNo, int pageSize, String token, Callback callback);

    /**
     * The lock is identified by lockId and the password entry by keyboardPwdId. Both are ints,
     * so swapping them still compiles.
     */
    void delKeyboardPwd(int lockId, int keyboardPwdId, String token, Callback callback);

    //获取IC卡列表
    void getCard(int lockId, int pageNo, int pageSize, String token, Callback callback);

    //删除IC卡
    void delCard(int lockId, int cardId, String token, Callback callback);

    /**
     * Renames the lock identified by lockId to newName.
     */
    void updateLockName(int lockId, String newName, String token, Callback callback);

    void getFingerPrint(int lockId, int pageNo, int pageSize, String token, Callback callback);

    void delFingerPrint(int lockId, int fingerprintId, String token, Callback callback);

    void getOpenRecord(int lockId, int pageNo, int pageSize, String token, Callback callback);
}
