package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the smart-home endpoints: the app server's device list and lock part (/api/memberequip,
 * /api/kdlylock: accounts of the lock cloud, locks, electronic keys; "code" replies, signed) and the lock cloud
 * (/lockcloud/v3: passcodes, IC cards, fingerprints, unlock records; "errcode" replies, checked by access token).
 * Tables: kdly_accounts, memberequips, locks, lock_keys, lock_passcodes, lock_cards, lock_fingerprints, lock_records.
 */
class LockApi {
    private static final String APP = "/api/kdlylock/v1/view";
    private static final String CLOUD = "/lockcloud/v3";
    /** how long an access token of the lock cloud is valid */
    private static final long TOKEN_DAYS = 7;
    private final StandInServer s;

    LockApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.signedRoute("/api/memberequip/v1/view/getHomeEquipments", req -> {
            JsonArray equips = new JsonArray();
            for (JsonObject equip : s.rows("memberequips", "member_uid", req.param("member_uid"))) {
                JsonObject e = equip.deepCopy();
                JsonObject account = account("member_uid", equip.get("member_uid").getAsString());
                JsonObject member = new JsonObject();
                for (String f : new String[]{"openid", "access_token", "access_token_valid", "refresh_token"}) {
                    member.add(f, account.get(f));
                }
                e.add("member", member);
                equips.add(e);
            }
            return StandInServer.ok("equips", equips);
        });
        s.signedRoute(APP + "/getNewToken", req -> {
            JsonObject account = account("refresh_token", req.param("refresh_token"));
            if (account == null) {
                return StandInServer.fail(2, "刷新令牌无效");
            }
            issueTokens(account);
            return StandInServer.ok();
        });
        s.signedRoute(APP + "/getHomeKdlyMember", req -> {
            JsonObject account = account("member_uid", req.param("uid"));
            if (account == null) {
                return StandInServer.fail(3, "尚未开通门锁账号");
            }
            JsonObject member = new JsonObject();
            member.add("access_token", account.get("access_token"));
            member.add("openid", account.get("openid"));
            return StandInServer.ok("homeKdlyMember", member);
        });
        s.signedRoute(APP + "/initLock", this::initLock);
        s.signedRoute(APP + "/sendKey", this::sendKey);
        s.signedRoute(APP + "/getKeys", req -> {
            JsonObject mine = key(req.param("access_token"), req.param("lockId"));
            if (mine == null) {
                return StandInServer.fail(5, "无权查看该门锁的钥匙");
            }
            JsonArray keys = new JsonArray();
            for (JsonObject k : s.rows("lock_keys", "lockId", req.param("lockId"))) {
                if (k.get("keyId").getAsInt() != mine.get("keyId").getAsInt()) {
                    keys.add(k);
                }
            }
            return StandInServer.ok("keys", keys);
        });
        s.signedRoute(APP + "/deleteKey", req -> {
            JsonObject mine = key(req.param("access_token"), req.param("lockId"));
            JsonObject target = s.one("lock_keys", "keyId", req.param("keyId"));
            if (!manager(mine) || target == null || !target.get("lockId").getAsString().equals(req.param("lockId"))
                    || target.get("isAdmin").getAsBoolean()) {
                return StandInServer.fail(9, "无权删除该钥匙");
            }
            s.table("lock_keys").remove(target);
            return StandInServer.ok();
        });

        s.route(CLOUD + "/key/syncData", req -> {
            JsonObject account = cloudAccount(req);
            if (account == null) {
                return error(10004, "accessToken无效或已过期");
            }
            JsonArray list = new JsonArray();
            for (JsonObject k : s.rows("lock_keys", "openid", account.get("openid").getAsString())) {
                JsonObject lock = s.one("locks", "lockId", k.get("lockId").getAsString());
                JsonObject key = k.deepCopy();
                for (String f : new String[]{"lockAlias", "lockMac", "lockKey", "lockFlagPos", "aesKeyStr",
                        "timezoneRawOffset", "keyboardPwdVersion"}) {
                    key.add(f, lock.get(f));
                }
                key.add("lockVersions", lock.get("lockVersion"));
                if (manager(k)) {
                    key.add("adminPwd", lock.get("adminPwd"));
                }
                list.add(key);
            }
            JsonObject o = new JsonObject();
            o.add("keyList", list);
            return o;
        });
        cloud("/lock/rename", (req, key, lock) -> {
            if (!key.get("isAdmin").getAsBoolean()) {
                return error(-2, "只有管理员可以修改门锁名称");
            }
            lock.addProperty("lockAlias", req.param("lockAlias"));
            return done();
        });
        cloud("/lock/updateElectricQuantity", (req, key, lock) -> {
            lock.addProperty("electricQuantity", Integer.parseInt(req.param("electricQuantity")));
            return done();
        });
        listing("/identityCard/list", "lock_cards", "cardId");
        listing("/fingerprint/list", "lock_fingerprints", "fingerprintId");
        listing("/lock/listKeyboardPwd", "lock_passcodes", "keyboardPwdId");
        listing("/lockRecord/list", "lock_records", "lockDate");
        adding("/identityCard/add", "lock_cards", "cardId", "cardNumber", "cardName");
        adding("/fingerprint/add", "lock_fingerprints", "fingerprintId", "fingerprintNumber", "fingerprintName");
        deleting("/identityCard/delete", "lock_cards", "cardId");
        deleting("/fingerprint/delete", "lock_fingerprints", "fingerprintId");
        deleting("/keyboardPwd/delete", "lock_passcodes", "keyboardPwdId");
        cloud("/keyboardPwd/get", this::passcode);
        cloud("/keyboardPwd/reset", (req, key, lock) -> {
            if (!manager(key)) {
                return error(-2, "无权操作该门锁");
            }
            lock.addProperty("pwdInfo", req.param("pwdInfo"));
            lock.addProperty("timestamp", Long.parseLong(req.param("timestamp")));
            for (Iterator<JsonElement> i = s.table("lock_passcodes").iterator(); i.hasNext(); ) {
                if (same(i.next().getAsJsonObject(), "lockId", lock)) {
                    i.remove();
                }
            }
            return done();
        });
        cloud("/lockRecord/upload", (req, key, lock) -> {
            JsonArray records;
            try {
                records = JsonParser.parseString(req.param("records")).getAsJsonArray();
            } catch (RuntimeException e) {
                return error(-1, "记录格式错误");
            }
            List<JsonObject> stored = s.rows("lock_records", "lockId", lock.get("lockId").getAsString());
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.add("lockId", lock.get("lockId"));
                if (!stored.contains(r)) {
                    s.table("lock_records").add(r);
                }
            }
            return done();
        });
    }

    /** A lock initialised by the app: the lock, the member's lock-cloud account and device entry, and the admin key. */
    private Object initLock(StandInServer.Req req) {
        JsonObject data = JsonParser.parseString(req.param("lockData")).getAsJsonObject();
        if (s.one("locks", "lockMac", data.get("lockMac").getAsString()) != null) {
            return StandInServer.fail(4, "该门锁已被添加");
        }
        JsonObject lock = data.deepCopy();
        lock.addProperty("lockId", nextId("locks", "lockId"));
        lock.addProperty("lockAlias", req.param("lockAlias"));
        s.table("locks").add(lock);
        JsonObject account = ensureAccount(req.param("member_uid"));
        JsonObject key = newKey(lock, account, req.param("lockAlias"));
        key.addProperty("isAdmin", true);
        key.addProperty("keyRight", 1);
        s.table("lock_keys").add(key);
        return StandInServer.ok();
    }

    /** An electronic key for the member with that phone, sent by a manager of the lock. */
    private Object sendKey(StandInServer.Req req) {
        JsonObject mine = key(req.param("access_token"), req.param("lockId"));
        if (!manager(mine)) {
            return StandInServer.fail(5, "无权发送钥匙");
        }
        JsonObject receiver = s.one("members", "phone", req.param("phone"));
        if (receiver == null) {
            return StandInServer.fail(6, "该手机号未注册");
        }
        JsonObject account = ensureAccount(receiver.get("uid").getAsString());
        for (JsonObject k : s.rows("lock_keys", "lockId", req.param("lockId"))) {
            if (same(k, "openid", account)) {
                return StandInServer.fail(8, "该用户已有此门锁的钥匙");
            }
        }
        JsonObject key = newKey(s.one("locks", "lockId", req.param("lockId")), account, req.param("remarks"));
        key.addProperty("isAdmin", false);
        key.addProperty("keyRight", Boolean.parseBoolean(req.param("isAdmin")) ? 1 : 0);
        s.table("lock_keys").add(key);
        return StandInServer.ok();
    }

    /** A passcode made from the lock's passcode table, so that the lock accepts it without a connection. */
    private Object passcode(StandInServer.Req req, JsonObject key, JsonObject lock) throws Exception {
        if (!manager(key)) {
            return error(-2, "无权操作该门锁");
        }
        int type = Integer.parseInt(req.param("keyboardPwdType"));
        long start = Long.parseLong(req.param("startDate"));
        long end = Long.parseLong(req.param("endDate"));
        if (type < 1 || type > 14 || type == 4) {
            return error(-3006, "密码类型无效");
        }
        if (type >= 3 && end <= start) {
            return error(-3007, "结束时间必须晚于开始时间");
        }
        List<JsonObject> codes = s.rows("lock_passcodes", "lockId", lock.get("lockId").getAsString());
        String code;
        int n = codes.size();
        do {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((lock.get("pwdInfo").getAsString() + ":" + type + ":"
                    + start + ":" + n++).getBytes(StandardCharsets.UTF_8));
            code = String.format("%07d", ((h[0] & 0xff) << 16 | (h[1] & 0xff) << 8 | (h[2] & 0xff)) % 10000000);
        } while (contains(codes, "keyboardPwd", code));
        JsonObject p = new JsonObject();
        p.addProperty("keyboardPwdId", nextId("lock_passcodes", "keyboardPwdId"));
        p.add("lockId", lock.get("lockId"));
        p.addProperty("keyboardPwd", code);
        p.addProperty("keyboardPwdName", req.param("keyboardPwdName"));
        p.addProperty("keyboardPwdType", type);
        p.addProperty("startDate", type <= 2 ? System.currentTimeMillis() : start);
        p.addProperty("endDate", type <= 2 ? 0 : end);
        p.addProperty("sendDate", System.currentTimeMillis());
        s.table("lock_passcodes").add(p);
        JsonObject o = new JsonObject();
        o.addProperty("keyboardPwd", code);
        o.add("keyboardPwdId", p.get("keyboardPwdId"));
        return o;
    }

    // ---------------------------------------------------------------- lock cloud helpers

    private interface CloudHandler {
        Object handle(StandInServer.Req req, JsonObject key, JsonObject lock) throws Exception;
    }

    /** A lock-cloud call on one lock: a valid access token whose account holds a key of the lock. */
    private void cloud(String path, CloudHandler handler) {
        s.route(CLOUD + path, req -> {
            if (cloudAccount(req) == null) {
                return error(10004, "accessToken无效或已过期");
            }
            JsonObject key = key(req.param("accessToken"), req.param("lockId"));
            if (key == null) {
                return error(-2, "无权操作该门锁");
            }
            return handler.handle(req, key, s.one("locks", "lockId", req.param("lockId")));
        });
    }

    /** A page of a lock's rows, the newest first. */
    private void listing(String path, String table, String order) {
        cloud(path, (req, key, lock) -> {
            List<JsonObject> rows = s.rows(table, "lockId", lock.get("lockId").getAsString());
            rows.sort((a, b) -> Long.compare(b.get(order).getAsLong(), a.get(order).getAsLong()));
            int size = Integer.parseInt(req.param("pageSize"));
            JsonObject o = new JsonObject();
            o.add("list", StandInServer.page(StandInServer.array(rows), (Integer.parseInt(req.param("pageNo")) - 1) * size, size));
            return o;
        });
    }

    /** An IC card or fingerprint the lock has stored, kept under a name; a number the lock already has is refused. */
    private void adding(String path, String table, String idField, String numberField, String nameField) {
        cloud(path, (req, key, lock) -> {
            if (!manager(key)) {
                return error(-2, "无权操作该门锁");
            }
            if (contains(s.rows(table, "lockId", lock.get("lockId").getAsString()), numberField, req.param(numberField))) {
                return error(-3008, "该门锁已有此号码");
            }
            JsonObject row = new JsonObject();
            row.addProperty(idField, nextId(table, idField));
            row.add("lockId", lock.get("lockId"));
            row.addProperty(numberField, req.param(numberField));
            row.addProperty(nameField, req.param(nameField));
            row.addProperty("createDate", System.currentTimeMillis());
            s.table(table).add(row);
            JsonObject o = new JsonObject();
            o.add(idField, row.get(idField));
            return o;
        });
    }

    private void deleting(String path, String table, String idField) {
        cloud(path, (req, key, lock) -> {
            JsonObject row = s.one(table, idField, req.param(idField));
            if (!manager(key) || row == null || !same(row, "lockId", lock)) {
                return error(-1, "记录不存在");
            }
            s.table(table).remove(row);
            return done();
        });
    }

    private JsonObject cloudAccount(StandInServer.Req req) {
        JsonObject account = account("access_token", req.param("accessToken"));
        return account == null || account.get("access_token_valid").getAsString().compareTo(today(0)) < 0 ? null : account;
    }

    private static JsonObject error(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", description);
        o.addProperty("description", description);
        return o;
    }

    private static JsonObject done() {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "none");
        o.addProperty("description", "成功");
        return o;
    }

    // ---------------------------------------------------------------- accounts and keys

    /** The member's lock-cloud account, made with their device entry on first use. */
    private JsonObject ensureAccount(String uid) {
        JsonObject account = account("member_uid", uid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("member_uid", uid);
            account.addProperty("openid", String.valueOf(Math.max(10001, nextId("kdly_accounts", "openid"))));
            issueTokens(account);
            s.table("kdly_accounts").add(account);
            JsonObject equip = new JsonObject();
            equip.addProperty("id", nextId("memberequips", "id"));
            equip.addProperty("member_uid", uid);
            equip.addProperty("vender", "KDLY");
            equip.addProperty("auth_equipment", "KDLY-" + account.get("openid").getAsString());
            s.table("memberequips").add(equip);
        }
        return account;
    }

    private void issueTokens(JsonObject account) {
        account.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        account.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        account.addProperty("access_token_valid", today(TOKEN_DAYS));
    }

    private JsonObject newKey(JsonObject lock, JsonObject account, String remarks) {
        JsonObject key = new JsonObject();
        key.addProperty("keyId", nextId("lock_keys", "keyId"));
        key.add("lockId", lock.get("lockId"));
        key.add("openid", account.get("openid"));
        key.add("member_uid", account.get("member_uid"));
        key.add("equipment_id", s.one("memberequips", "member_uid", account.get("member_uid").getAsString()).get("id"));
        key.addProperty("remarks", remarks);
        key.addProperty("startDate", 0);
        key.addProperty("endDate", 0);
        return key;
    }

    /** The key that the account of this access token holds on the lock, or null. */
    private JsonObject key(String accessToken, String lockId) {
        JsonObject account = account("access_token", accessToken);
        if (account == null) {
            return null;
        }
        for (JsonObject k : s.rows("lock_keys", "lockId", lockId)) {
            if (same(k, "openid", account)) {
                return k;
            }
        }
        return null;
    }

    /** The lock's admin, or a key the admin authorised. */
    private static boolean manager(JsonObject key) {
        return key != null && (key.get("isAdmin").getAsBoolean() || key.get("keyRight").getAsInt() == 1);
    }

    private JsonObject account(String field, String value) {
        return s.one("kdly_accounts", field, value);
    }

    private static boolean same(JsonObject a, String field, JsonObject b) {
        return a.get(field).getAsString().equals(b.get(field).getAsString());
    }

    private static boolean contains(List<JsonObject> rows, String field, String value) {
        for (JsonObject row : rows) {
            if (row.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : s.table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    private static String today(long plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }
}
