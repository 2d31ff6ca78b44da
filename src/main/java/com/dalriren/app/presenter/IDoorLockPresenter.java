/*
 * Declares lock-management operations: lock members, naming, keys, cards, fingerprints, keyboard
 * passwords and open records. Every method returns void, so results have to reach the caller by
 * another route.
 */
package com.dalriren.app.presenter;

public interface IDoorLockPresenter {
    void getLockMember(String uid);

    void initLock(String uid, String name, String lockData);

    void updateLockName(int lockId, String name, String token);

    void getLockKey(String token);

    void getKeyList(String uid, String auth_equipment, int lockId, int equipment_id, String token);

    void sendLockKey(String phone, String name, int lockId, String token, boolean isAdmin);

    void deleteLockKey(String uid, int keyId, String token, int lockId, int equipment_id, String auth_equipment, String delete_all);

    /**
     * Paged lists (cards, fingerprints, keyboard passwords, open records) take pageNo and pageSize
     * along with the lockId and token.
     */
    void getCard(int lockId, int pageNo, int pageSize, String token);

    void addCard(int lockId, String cardNumber, String cardName, String token);

    void delCard(int lockId, int cardId, String token);

    void addFingerPrint(int lockId, String fingerprintNumber, String fingerprintName, String token);

    void delFingerPrint(int lockId, int fingerPrintId, String token);

    void getFingerPrint(int lockId, int pageNo, int pageSize, String token);

    void getKeyboardPwd(int lockId, int pageNo, int pageSize, String token);

    /**
     * startTime and endTime are longs, as is the timestamp in resetKeyboardPwd.
     */
    void addKeyboardPwd(int lockId, int keyboardVer, int keyboardType, String token, String name, long startTime, long endTime);

    void delKeyboardPwd(int lockId, int pwdId, String token);

    void resetKeyboardPwd(int lockId, String pwdInfo, long timestamp, String token);

    void getOpenRecord(int lockId, int pageNo, int pageSize, String token);

    void uploadRecords(int lockId, String record, String token);
}
