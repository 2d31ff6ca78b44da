/*
 * Turns each door-lock operation into a form POST to one of two endpoints. Calls routed through
 * cloud go to the lock platform base plus a path, with fixed entries that cloud adds after the
 * call's own pairs. Calls routed through app post to a MyURL request constant, with signing
 * entries from HousekeepingModel.signMap. Both build their maps with pairs, which DoorModel also
 * uses.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IDoorLockModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 门锁：自家服务器（/api/kdlylock、签名）管理门锁与钥匙；门锁云平台（errcode 应答）管理密码、IC卡、指纹与开锁记录。
 * 参数按 DoorLockPresenter 传入的顺序。
 */
public class DoorLockModel implements IDoorLockModel {
    /** 门锁云平台接口地址 */
    private static final String LOCK_CLOUD = "https://lockcloud.example/lockcloud/v3";
    /** 本应用在门锁云平台的 clientId */
    private static final String CLIENT_ID = "dalriren-app";

    @Override
    public void addCard(int lockId, String cardNumber, String cardName, String token, Callback callback) {
        // Adding a card and adding a fingerprint have the same shape: an identifying number and a
        // display name are the only call-specific pairs.
        cloud("/identityCard/add", lockId, token, callback, "cardNumber", cardNumber, "cardName", cardName);
    }

    @Override
    public void addFingerPrint(int lockId, String fingerprintNumber, String fingerprintName, String token, Callback callback) {
        cloud("/fingerprint/add", lockId, token, callback, "fingerprintNumber", fingerprintNumber, "fingerprintName", fingerprintName);
    }

    @Override
    public void addKeyboardPwd(int lockId, int keyboardPwdVersion, int keyboardPwdType, String token, String keyboardPwdName,
                               long startDate, long endDate, Callback callback) {
        // This method goes to the keyboardPwd/get path. Version, type and both dates are sent as
        // decimal text, with the dates passed through unchanged.
        cloud("/keyboardPwd/get", lockId, token, callback, "keyboardPwdVersion", String.valueOf(keyboardPwdVersion),
                "keyboardPwdType", String.valueOf(keyboardPwdType), "keyboardPwdName", keyboardPwdName,
                "startDate", String.valueOf(startDate), "endDate", String.valueOf(endDate));
    }

    @Override
    public void updateRecord(int lockId, String records, String token, Callback callback) {
        // The records string is forwarded as given; this class neither builds nor checks its
        // format.
        cloud("/lockRecord/upload", lockId, token, callback, "records", records);
    }

    @Override
    public void getMember(String uid, Callback callback) {
        // Own-server calls sign with the SIGN_ constant and post to a separate request constant,
        // so both arguments must name the same operation.
        app(MyURL.SIGN_GET_LOCK_MEMBER, MyURL.GET_LOCK_MEMBER, callback, "member_uid", uid);
    }

    @Override
    public void getKeyList(String uid, String auth_equipment, int lockId, int equipment_id, String token, Callback callback) {
        // Sends the member id, the authorised-equipment value, the lock and equipment ids and the
        // access token, with the ints as decimal text.
        app(MyURL.SIGN_GET_KEY_LIST, MyURL.GET_KEY_LIST, callback, "member_uid", uid, "auth_equipment", auth_equipment,
                "lockId", String.valueOf(lockId), "equipment_id", String.valueOf(equipment_id), "access_token", token);
    }

    @Override
    public void updateLockBattery(int lockId, int electricQuantity, String token, Callback callback) {
        cloud("/lock/updateElectricQuantity", lockId, token, callback, "electricQuantity", String.valueOf(electricQuantity));
    }

    @Override
    public void initLock(String uid, String lockAlias, String lockData, Callback callback) {
        app(MyURL.SIGN_INIT_LOCK, MyURL.INIT_LOCK, callback, "member_uid", uid, "lockAlias", lockAlias, "lockData", lockData);
    }

    @Override
    public void getLockKey(String token, Callback callback) {
        // This call is not tied to a lock: lockId 0 and lastUpdateDate "0" are fixed, and lockId
        // is still sent because cloud always adds it.
        cloud("/key/syncData", 0, token, callback, "lastUpdateDate", "0");
    }

    @Override
    public void sendLockKey(String phone, String remarks, int lockId, String token, boolean isAdmin, Callback callback) {
        // isAdmin is sent as the text "true" or "false".
        app(MyURL.SIGN_SEND_KEY, MyURL.SEND_KEY, callback, "phone", phone, "remarks", remarks, "lockId", String.valueOf(lockId),
                "access_token", token, "isAdmin", String.valueOf(isAdmin));
    }

    @Override
    public void deleteLockKey(String uid, int keyId, String token, int lockId, int equipment_id, String auth_equipment,
                              String delete_all, Callback callback) {
        // delete_all is forwarded as the caller's string, not converted from a boolean.
        app(MyURL.SIGN_DELETE_KEY, MyURL.DELETE_KEY, callback, "member_uid", uid, "keyId", String.valueOf(keyId),
                "access_token", token, "lockId", String.valueOf(lockId), "equipment_id", String.valueOf(equipment_id),
                "auth_equipment", auth_equipment, "delete_all", delete_all);
    }

    @Override
    public void resetKeyboardPwd(int lockId, String pwdInfo, long timestamp, String token, Callback callback) {
        // timestamp is the caller's value and is separate from the date entry that cloud adds from
        // the clock.
        cloud("/keyboardPwd/reset", lockId, token, callback, "pwdInfo", pwdInfo, "timestamp", String.valueOf(timestamp));
    }

    @Override
    public void getKeyboardPwd(int lockId, int pageNo, int pageSize, String token, Callback callback) {
        // All four paged listings here send pageNo and pageSize as decimal text; whether pages
        // count from 0 or 1 is left to the caller.
        cloud("/lock/listKeyboardPwd", lockId, token, callback, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    @Override
    public void delKeyboardPwd(int lockId, int keyboardPwdId, String token, Callback callback) {
        // Each of the three platform deletes sends a fixed deleteType of "1" along with the item's
        // id.
        cloud("/keyboardPwd/delete", lockId, token, callback, "keyboardPwdId", String.valueOf(keyboardPwdId), "deleteType", "1");
    }

    @Override
    public void getCard(int lockId, int pageNo, int pageSize, String token, Callback callback) {
        cloud("/identityCard/list", lockId, token, callback, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    @Override
    public void delCard(int lockId, int cardId, String token, Callback callback) {
        cloud("/identityCard/delete", lockId, token, callback, "cardId", String.valueOf(cardId), "deleteType", "1");
    }

    @Override
    public void updateLockName(int lockId, String newName, String token, Callback callback) {
        cloud("/lock/rename", lockId, token, callback, "lockAlias", newName);
    }

    @Override
    public void getFingerPrint(int lockId, int pageNo, int pageSize, String token, Callback callback) {
        cloud("/fingerprint/list", lockId, token, callback, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    @Override
    public void delFingerPrint(int lockId, int fingerprintId, String token, Callback callback) {
        cloud("/fingerprint/delete", lockId, token, callback, "fingerprintId", String.valueOf(fingerprintId), "deleteType", "1");
    }

    @Override
    public void getOpenRecord(int lockId, int pageNo, int pageSize, String token, Callback callback) {
        cloud("/lockRecord/list", lockId, token, callback, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    /** 门锁云平台：clientId、accessToken、lockId、date 加各接口参数 */
    private void cloud(String path, int lockId, String token, Callback callback, String... params) {
        Map<String, String> map = pairs(params);
        // Fixed entries are put after the call's pairs, so a pair with the same key, such as
        // lockId, would be replaced.
        map.put("clientId", CLIENT_ID);
        map.put("accessToken", token);
        map.put("lockId", String.valueOf(lockId));
        // date is the send time in epoch milliseconds, read fresh on each call.
        map.put("date", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, LOCK_CLOUD + path, callback);
    }

    /** 自家服务器：uid、sign、timestamp 加各接口参数 */
    private void app(String signPath, String url, Callback callback, String... params) {
        Map<String, String> map = pairs(params);
        // Signing entries go in after the call's pairs and replace any pair with the same key.
        map.putAll(HousekeepingModel.signMap(signPath));
        OkHttpUtil.getUtil().doPost(map, url, callback);
    }

    /** 键、值交替的参数（DoorModel 同用） */
    static Map<String, String> pairs(String... params) {
        Map<String, String> map = new HashMap<>();
        // params must alternate key and value: pairs("a", "1", "b", "2") gives {a=1, b=2}. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps
        // its later value.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return map;
    }
}
