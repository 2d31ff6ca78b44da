/*
 * Holds one smart-home device record and the vendor account that owns it, as plain fields with
 * getters and setters and no logic of its own. The nested KdlyMember carries that account's open
 * ID and token pair. An Equips instance points to one KdlyMember through member, which stays null
 * until setMember is called.
 */
package com.dalriren.app.entity;

/**
 *  智能家居设备
 */
public class Equips {
    /**
     * A primitive int reads 0 when never set, so 0 cannot be told apart from a missing ID.
     */
    private int id;//设备ID
    private String vender;//厂商 KDLY
    private String auth_equipment;//授权设备
    /**
     * getMember returns null until this is set, so callers must check it before reading any token.
     */
    private KdlyMember member;//厂商账号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVender() {
        return vender;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public String getAuth_equipment() {
        return auth_equipment;
    }

    public void setAuth_equipment(String auth_equipment) {
        this.auth_equipment = auth_equipment;
    }

    public KdlyMember getMember() {
        return member;
    }

    public void setMember(KdlyMember member) {
        this.member = member;
    }

    /**
     *  厂商账号
     */
    public static class KdlyMember {
        private String openid;//厂商用户ID
        private String access_token;//访问令牌
        /**
         * The date is kept only as text; nothing here parses it or compares it with today, so any
         * expiry check is left to the caller.
         */
        private String access_token_valid;//令牌有效期 yyyy-MM-dd
        private String refresh_token;//刷新令牌

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getAccess_token_valid() {
            return access_token_valid;
        }

        public void setAccess_token_valid(String access_token_valid) {
            this.access_token_valid = access_token_valid;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }
    }
}
