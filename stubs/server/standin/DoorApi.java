/*
 * Answers the door-cloud, YiXian and face-access routes only by reading and adding rows in the
 * StandInServer's tables, so opening a door or starting a payment changes those rows and reaches
 * no lock, camera or payment service.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for door access: the door cloud (/doormaster/server, answers ret/data/msg: employees, devices, e-keys,
 * remote opening, temporary passwords, the open log, face templates), the YiXian devices reached through the app
 * server, and the app server's face-access endpoints (audits, their records, the face fee's WeChat prepay and
 * bank-card pay page; the bind-card check is FeeApi's). Payment is a billing stand-in: an order is made and stays unpaid.
 */
class DoorApi {
    private static final String DOOR = "/doormaster/server";
    private static final String FACE = "/api/face/v1/view";
    private final StandInServer s;
    private final Random random = new Random();

    DoorApi(StandInServer s) throws java.io.IOException {
        this.s = s;
        s.seed("/seed-door.json");
    }

    void register() {
        s.route(DOOR + "/employee", req -> {
            if (!tokenOk(req)) {
                return ret(1, "msg", "access_token无效");
            }
            JsonArray list = new JsonArray();
            for (JsonObject e : s.rows("door_employees", "app_account", req.param("app_account"))) {
                if (e.get("access_token").getAsString().equals(req.param("access_token"))) {
                    list.add(e);
                }
            }
            return ret(0, "data", list);
        });
        s.route(DOOR + "/devices/video", req -> devices(req, "video"));
        s.route(DOOR + "/devices", req -> devices(req, "bluetooth"));
        s.route(DOOR + "/account/devices", req -> accountDevices(req, "dev_list"));
        s.route(DOOR + "/account/ekeys", req -> accountDevices(req, "dev_ekey_list"));
        // Unlike a real remote-open call, which unlocks the door, this one only checks that the
        // account holds a key for an online device under the token, then appends an open-log row
        // with event type 1 and "remote opening" as operator.
        s.route(DOOR + "/devices/remote_open", req -> {
            JsonObject device = keyedDevice(req, req.param("dev_sn"));
            if (device == null || !device.get("online").getAsBoolean()) {
                return ret(1, "msg", "设备不在线或无权限");
            }
            JsonObject log = new JsonObject();
            log.addProperty("cardno", employee(req).get("cardno").getAsString());
            log.addProperty("app_account", req.param("app_account"));
            log.addProperty("dev_sn", device.get("dev_sn").getAsString());
            log.addProperty("dev_name", device.get("dev_name").getAsString());
            log.addProperty("community", device.get("community_code").getAsString());
            log.addProperty("event_type", "1");
            log.addProperty("op_user", "远程开门");
            log.addProperty("event_time", StandInServer.now());
            s.table("door_logs").add(log);
            return ret(0, "msg", "ok");
        });
        s.route(DOOR + "/devices/temp_pwd", req -> {
            String start = req.param("start_datetime");
            String end = req.param("end_datetime");
            if (employee(req) == null || !date(start) || !date(end) || end.compareTo(start) <= 0) {
                return ret(1, "msg", "参数错误");
            }
            for (String sn : req.param("dev_sns").split(",")) {
                if (keyedDevice(req, sn) == null) {
                    return ret(1, "msg", "无权限的设备" + sn);
                }
            }
            JsonObject pwd = new JsonObject();
            pwd.addProperty("temp_pwd", String.format("%06d", random.nextInt(1000000)));
            pwd.addProperty("app_account", req.param("app_account"));
            pwd.addProperty("dev_sns", req.param("dev_sns"));
            pwd.addProperty("start_datetime", start);
            pwd.addProperty("end_datetime", end);
            s.table("door_temp_pwds").add(pwd);
            return ret(0, "temp_pwd", pwd.get("temp_pwd").getAsString());
        });
        // the card's log, latest first, size rows from the offset start
        s.route(DOOR + "/event/open_logs", req -> {
            if (!tokenOk(req)) {
                return ret(1, "msg", "access_token无效");
            }
            List<JsonObject> logs = StandInServer.newestFirst(s.rows("door_logs", "cardno", req.param("cardno")), "event_time");
            int start = Integer.parseInt(req.param("start"));
            return ret(0, "data", StandInServer.page(StandInServer.array(logs), start, Integer.parseInt(req.param("size"))));
        });
        s.route(DOOR + "/employee/template", this::template);
        s.route(DOOR + "/employee/face", req -> s.files.get("/door/face/" + req.param("emp_id") + "_" + req.param("index")));
        // Replies "success" when the mac, username and password match a seeded YiXian device and
        // "fail" otherwise; unlike a real openDoor call, it signals no device.
        s.route("/api/yixian/v1/openDoor", req -> yxDevice(req) == null ? "fail".getBytes() : "success".getBytes());
        s.route("/api/yixian/v1/face", this::yxFace);

        s.signedRoute(FACE + "/getFaceAudit", req -> {
            String estate = req.param("estate_code");
            if (estate != null && !s.hasHouseIn(req.param("member_uid"), estate)) {
                return StandInServer.fail(2, "房屋信息错误");
            }
            JsonObject audit = s.faceAudit(req.param("member_uid"), estate);
            if (audit != null && !audit.has("status")) {
                // made by exchanging points (PointsApi): access of the estate's plan, already open
                JsonObject fee = fee(audit.get("estate_code").getAsString());
                audit.addProperty("code", "FA" + System.nanoTime());
                audit.addProperty("type", "01");
                audit.addProperty("status", "00");
                audit.addProperty("face_number", fee.get("face_number").getAsString());
                audit.addProperty("money", fee.get("money").getAsString());
            }
            if (audit != null) {
                String end = audit.get("end_time").getAsString();
                audit.addProperty("end_type", String.valueOf(!end.isEmpty() && end.compareTo(StandInServer.now()) < 0));
                return StandInServer.ok("data", audit);
            }
            // none yet: a new audit code and the estate's fee, answered as code 7 (first time)
            JsonObject fee = fee(req.param("estate_code"));
            JsonObject first = new JsonObject();
            first.addProperty("code", "FA" + System.nanoTime());
            first.addProperty("member_uid", req.param("member_uid"));
            first.addProperty("money", fee == null ? "0" : fee.get("money").getAsString());
            first.addProperty("face_number", fee == null ? "0" : fee.get("face_number").getAsString());
            JsonObject reply = StandInServer.fail(7, "未申请");
            reply.add("data", first);
            return reply;
        });
        s.signedRoute(FACE + "/insert", req -> {
            JsonObject fee = fee(req.param("estate_code"));
            if (fee == null || !s.rows("face_audits", "code", req.param("code")).isEmpty()) {
                return StandInServer.fail(2, "申请失败");
            }
            JsonObject audit = new JsonObject();
            audit.addProperty("code", req.param("code"));
            audit.addProperty("member_uid", req.param("member_uid"));
            audit.addProperty("estate_code", req.param("estate_code"));
            audit.addProperty("money", fee.get("money").getAsString());
            audit.addProperty("face_money", fee.get("money").getAsString());
            audit.addProperty("face_number", fee.get("face_number").getAsString());
            audit.addProperty("create_time", StandInServer.now());
            audit.addProperty("expect_end_time", monthsLater(fee.get("months").getAsInt()));
            audit.addProperty("end_time", "");
            audit.addProperty("fee_bill_code", "");
            s.table("face_audits").add(audit);
            return apply(audit, req);
        });
        s.signedRoute(FACE + "/update", req -> {
            for (JsonObject audit : s.rows("face_audits", "code", req.param("code"))) {
                if (audit.get("member_uid").getAsString().equals(req.param("member_uid"))) {
                    return apply(audit, req);
                }
            }
            return StandInServer.fail(2, "申请不存在");
        });
        s.signedRoute(FACE + "/getFaceAuditRecord",
                req -> StandInServer.ok("data", StandInServer.array(s.rows("face_audit_records", "faceAudit_code", req.param("faceAudit_code")))));
        s.signedRoute("/api/weChatPay/v1/getFacePay", req -> {
            JsonObject audit = bill(req.param("prepay_code"), req.param("pay_amount"), true);
            return audit == null ? StandInServer.fail(2, "订单不存在或金额不符")
                    : StandInServer.ok("data", order(req, "wechat", StandInServer.prepayId()));
        });
        s.signedRoute("/api/pay/v1/getFacePayAddress", req -> {
            JsonObject audit = bill(req.param("prepay_code"), req.param("pay_amount"), false);
            return audit == null ? StandInServer.fail(2, "订单不存在或金额不符")
                    : StandInServer.ok("data", s.url() + "/pay/face?prepay_code=" + order(req, "bank", req.param("prepay_code")));
        });
        s.route("/pay/face", req -> {
            JsonObject order = s.one("pay_orders", "id", String.valueOf(req.param("prepay_code")));
            String text = order == null ? "订单不存在" : "人脸开门功能开通 ￥" + order.get("pay_amount").getAsString() + "，未支付（支付服务为替身）";
            return StandInServer.html("人脸开门", List.of(text), "");
        });
    }

    private static JsonObject ret(int ret, String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.add(key, StandInServer.GSON.toJsonTree(value));
        return o;
    }

    private boolean tokenOk(StandInServer.Req req) {
        return !s.rows("door_devices", "access_token", String.valueOf(req.param("access_token"))).isEmpty();
    }

    private JsonObject employee(StandInServer.Req req) {
        for (JsonObject e : s.rows("door_employees", "app_account", String.valueOf(req.param("app_account")))) {
            if (e.get("access_token").getAsString().equals(req.param("access_token"))) {
                return e;
            }
        }
        return null;
    }

    private JsonObject devices(StandInServer.Req req, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject d : s.rows("door_devices", "access_token", String.valueOf(req.param("access_token")))) {
            if (d.get("type").getAsString().equals(type)) {
                list.add(d);
            }
        }
        return tokenOk(req) ? ret(0, "data", list) : ret(1, "msg", "access_token无效");
    }

    /** The devices the account holds an e-key for (with its key and card), after the account's password. */
    private JsonObject accountDevices(StandInServer.Req req, String key) {
        JsonObject e = employee(req);
        if (e == null || !e.get("account_token_pwd").getAsString().equals(req.param("password"))) {
            return ret(1, "msg", "账号或密码错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject k : s.rows("door_ekeys", "app_account", req.param("app_account"))) {
            JsonObject d = keyedDevice(req, k.get("dev_sn").getAsString());
            if (d != null) {
                JsonObject row = d.deepCopy();
                row.addProperty("ekey", k.get("ekey").getAsString());
                row.addProperty("cardno", e.get("cardno").getAsString());
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add(key, list);
        return ret(0, "data", data);
    }

    /** The device with this serial under the token, if the account holds a key for it. */
    private JsonObject keyedDevice(StandInServer.Req req, String sn) {
        boolean keyed = false;
        for (JsonObject k : s.rows("door_ekeys", "dev_sn", sn)) {
            keyed |= k.get("app_account").getAsString().equals(req.param("app_account"));
        }
        for (JsonObject d : s.rows("door_devices", "dev_sn", sn)) {
            if (keyed && d.get("access_token").getAsString().equals(req.param("access_token"))) {
                return d;
            }
        }
        return null;
    }

    /** Face templates of an employee: GET lists, POST stores the Base64 image at an index, DELETE removes one. */
    private JsonObject template(StandInServer.Req req) {
        JsonObject data = req.json.getAsJsonObject("data");
        String emp = data.get("emp_id").getAsString();
        boolean known = !s.rows("door_employees", "id", emp).isEmpty() && tokenOk(req);
        JsonArray faces = s.table("door_faces");
        JsonObject face = null;
        for (JsonObject f : s.rows("door_faces", "emp_id", emp)) {
            if (data.has("index") && f.get("index").getAsString().equals(data.get("index").getAsString())) {
                face = f;
            }
        }
        switch (req.param("operation")) {
            case "GET":
                return known ? ret(0, "data", StandInServer.array(s.rows("door_faces", "emp_id", emp))) : ret(1, "msg", "人员不存在");
            case "POST":
                if (!known || face != null) {
                    return ret(1, "msg", "添加失败");
                }
                String index = data.get("index").getAsString();
                s.files.put("/door/face/" + emp + "_" + index, Base64.getMimeDecoder().decode(data.get("face_image").getAsString()));
                face = new JsonObject();
                face.addProperty("emp_id", Integer.parseInt(emp));
                face.addProperty("index", Integer.parseInt(index));
                face.addProperty("face_url", "https://www.doormaster.me:9099" + DOOR + "/employee/face?emp_id=" + emp + "&index=" + index);
                faces.add(face);
                return ret(0, "msg", "ok");
            default:
                return face != null && faces.remove(face) ? ret(0, "msg", "ok") : ret(1, "msg", "删除失败");
        }
    }

    private JsonObject yxDevice(StandInServer.Req req) {
        for (JsonObject d : s.rows("yx_devices", "mac", String.valueOf(req.param("mac")))) {
            if (d.get("username").getAsString().equals(req.param("username"))
                    && d.get("password").getAsString().equals(req.param("password"))) {
                return d;
            }
        }
        return null;
    }

    /**
     * The pictures of a YiXian device, as "|upload/<name>" joined: cmd 2 lists, 1 adds the picture whose download
     * address comes Base64-encoded (kept as the device's copy), 0 deletes the given path.
     */
    private JsonObject yxFace(StandInServer.Req req) throws Exception {
        JsonObject device = yxDevice(req);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", String.valueOf(device != null));
        if (device == null) {
            return reply;
        }
        JsonArray pics = device.getAsJsonArray("pics");
        if ("1".equals(req.param("cmd"))) {
            String url = new String(Base64.getDecoder().decode(req.param("image")), StandardCharsets.UTF_8);
            String path = URI.create(url).getQuery().replaceFirst("^filePath=", "");
            String name = path.substring(path.lastIndexOf('/') + 1);
            s.files.put("/www/wwwroot/portal/upload/yxFaceImg/android/" + name, s.files.get(path));
            pics.add("upload/" + name);
        } else if ("0".equals(req.param("cmd"))) {
            reply.addProperty("success", String.valueOf(pics.remove(new com.google.gson.JsonPrimitive("upload" + req.param("image")))));
        }
        StringBuilder obj = new StringBuilder();
        for (JsonElement p : pics) {
            obj.append('|').append(p.getAsString());
        }
        reply.addProperty("obj", obj.toString());
        return reply;
    }

    private JsonObject fee(String estate) {
        return s.one("face_fees", "estate_code", String.valueOf(estate));
    }

    /** Type 01 asks to open the service by paying (a fee bill), 00 by a credit card: either waits (status 01). */
    private JsonObject apply(JsonObject audit, StandInServer.Req req) {
        String type = req.param("type");
        audit.addProperty("type", type);
        audit.addProperty("status", "01");
        if ("01".equals(type) && audit.get("fee_bill_code").getAsString().isEmpty()) {
            audit.addProperty("fee_bill_code", "FB" + System.nanoTime());
        } else if (!"01".equals(type)) {
            audit.addProperty("name", req.param("name"));
            audit.addProperty("id_card", req.param("id_card"));
            audit.addProperty("pic", req.param("pic"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("faceAudit_code", audit.get("code").getAsString());
        record.addProperty("faceAudit_describe", "01".equals(type) ? "缴费开通，待支付" : "信用卡认证，待审核");
        record.addProperty("create_time", StandInServer.time());
        record.addProperty("end_time", audit.get("expect_end_time").getAsString() + ".0");
        s.table("face_audit_records").add(record);
        return StandInServer.ok();
    }

    /** The audit whose fee bill this is, if the amount (in fen, or in yuan) is its fee. */
    private JsonObject bill(String code, String amount, boolean fen) {
        for (JsonObject a : s.rows("face_audits", "fee_bill_code", String.valueOf(code))) {
            double money = Double.parseDouble(a.get("money").getAsString());
            if (amount != null && Math.abs(Double.parseDouble(amount) - (fen ? money * 100 : money)) < 0.5) {
                return a;
            }
        }
        return null;
    }

    /** A payment order of the billing stand-in; it stays unpaid. */
    private String order(StandInServer.Req req, String channel, String id) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("prepay_code", req.param("prepay_code"));
        order.addProperty("pay_amount", req.param("pay_amount"));
        order.addProperty("product_name", req.param("product_name"));
        order.addProperty("channel", channel);
        order.addProperty("status", "unpaid");
        s.table("pay_orders").add(order);
        return id;
    }

    private static boolean date(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setLenient(false);
            return text != null && f.parse(text) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static String monthsLater(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
