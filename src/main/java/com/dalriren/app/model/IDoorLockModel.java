package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Smart-lock operations. Every result arrives through an OkHttp Callback, so the caller handles
 * the raw response and transport errors itself.
 */
public interface IDoorLockModel extends IModel {

    void addCard(int clientId, String cardNumber, String cardName, String accessToken, Callback callback);

    void addFingerPrint(int clientId, String fingerprintNumber, String fingerprintName, String accessToken, Callback callback);

    /**
     * Unlike the card and fingerprint calls, this takes no accessToken. The validity window is
     * passed as two long values here, while deleteLockKey takes its dates as Strings.
     */
    void addKeyboardPwd(int clientId, int keyboardPwdVersion, int addType, String newKeyboardPwd, String keyboardPwdName, long startDate, long endDate, Callback callback);

    void updateRecord(int clientId, String accessToken, String remark, Callback callback);

    void getMember(String token, Callback callback);

    /**
     * The list calls in this interface page with a page number and a page size. Some name it
     * pageNo and others pageIndex.
     */
    void getKeyList(String smartLockId, String accessToken, int pageNo, int pageSize, String openName, Callback callback);

    void updateLockBattery(int lockId, int electricQuantity, String accessToken, Callback callback);

    /**
     * Lock setup takes a smartLockToken and lock data as a String rather than the int clientId
     * used by the other lock calls.
     */
    void initLock(String smartLockToken, String getLockDataStr, String lockAlias, Callback callback);

    //锁委托信息
    void getLockKey(String token, Callback callback);

    //发送委托信息
    void sendLockKey(String token, String user_id, int lock_id, String date, boolean inheritable, final Callback callback);

    //删除委托码
    void deleteLockKey(String token, int clientId, String accesstoken, int keyId, int couldInherit, String startDate, String endDate, final Callback callback);

    /**
     * 修改keyboardPwd的开始时间
     *
     * @param clientId
     * @param accessToken
     * @param changeTime
     * @param updataType
     * @param callback
     */
    void resetKeyboardPwd(int clientId, String accessToken, long changeTime, String updataType, Callback callback);

    //获取密码
    void getKeyboardPwd(int clientId, int pageNo, int pageSize, String accessToken, Callback callback);

    /**
     * The lock is identified by clientId and the password entry by keyboardPwdId. Both are ints,
     * so swapping them still compiles.
     */
    void delKeyboardPwd(int clientId, int keyboardPwdId, String accessToken, Callback callback);

    //获取IC卡列表
    void getCard(int clientId, int pageNo, int pageSize, String accessToken, Callback callback);

    //删除IC卡
    void delCard(int clientId, int cardId, String accessToken, Callback callback);

    /**
     * Renames the lock identified by clientId to newName.
     */
    void updateLockName(int clientId, String newName, String accessToken, Callback callback);

    void getFingerPrint(int clientId, int pageIndex, int pageSize, String accessToken, Callback callback);

    void delFingerPrint(int clientId, int fingerprintId, String accessToken, Callback callback);

    void getOpenRecord(int clientId, int pageIndex, int pageSize, String accessToken, Callback callback);
}
