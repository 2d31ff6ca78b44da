package com.ttlock.bl.sdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TTLock v2 SDK's lock data (a vendor SDK that no registry serves): what a lock hands over when it
 * is initialised, which the app registers with its server as JSON.
 */
public class LockData {
    public String lockName;
    public String lockMac;
    public String adminPwd;
    public String lockKey;
    public String aesKeyStr;
    public int lockFlagPos;
    public int protocolType;
    public int protocolVersion;
    public int scene;
    public int groupId;
    public int orgId;
    public int keyboardPwdVersion;
    public long timezoneRawOffset;
    public int electricQuantity;
    /** the lock's passcode table and its time, from which the cloud makes passcodes the lock accepts */
    public String pwdInfo;
    public long timestamp;

    public String toJson() {
        try {
            JSONObject version = new JSONObject().put("protocolType", protocolType).put("protocolVersion", protocolVersion)
                    .put("scene", scene).put("groupId", groupId).put("orgId", orgId);
            return new JSONObject().put("lockName", lockName).put("lockMac", lockMac).put("adminPwd", adminPwd)
                    .put("lockKey", lockKey).put("aesKeyStr", aesKeyStr).put("lockFlagPos", lockFlagPos)
                    .put("lockVersion", version).put("keyboardPwdVersion", keyboardPwdVersion)
                    .put("timezoneRawOffset", timezoneRawOffset).put("electricQuantity", electricQuantity)
                    .put("pwdInfo", pwdInfo).put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
