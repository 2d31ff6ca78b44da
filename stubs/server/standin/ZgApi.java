/*
 * Serves the door-cloud routes on a StandInServer and keeps its sign-ins in memory. register
 * installs the routes. app() admits a call only with an access_token header that /oauth/token
 * issued and whose two-hour end has not passed. user() also needs an Authorization Bearer token
 * that /user/login put into sessions, so a client must fetch the OAuth token first and then log
 * in. Each login also stores the first eight characters of its token as the MQTT password of
 * u_<uid>, and the broker's authenticator checks against that. Faces take three calls: /face/token
 * names a file key and its upload token, the form upload to "/" stores the file under that key,
 * and /face/register accepts only a key already stored.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ZG door cloud's open API (com.fenlanor.mclient): OAuth client credentials for an app, phone
 * login of its users, their rooms and door keys, opening a door (each opening recorded), QR device checks,
 * faces (uploaded to a Qiniu-style file store by the served Qiniu SDK) and call forwarding; plus the MQTT broker
 * (Moquette, on 127.0.0.1, started at the first login) that the login names. Envelope {"code":200,"msg","data"}.
 * Seeded from seed-zg.json (zg_apps, zg_users, zg_rooms, zg_keys); openings go to zg_open_records, faces to zg_faces.
 */
class ZgApi {
    private static final String API = "/openapi/v1";
    private static final String QINIU_AK = "zg-ak";
    private static final String QINIU_SK = "zg-sk";
    private final StandInServer s;
    /** OAuth token -> its end (epoch seconds); login token -> user uid; MQTT user name -> password. */
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> mqttAccounts = new HashMap<>();
    private Server broker;
    private int brokerPort;

    ZgApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-zg.json");
    }

    interface UserHandler {
        Object handle(StandInServer.Req req, String user) throws Exception;
    }

    void register() {
        s.route(API + "/oauth/token", req -> {
            String id = req.param("app_id");
            if (!"client_credentials".equals(req.param("grant_type")) || id == null
                    || s.rows("zg_apps", "app_id", id).stream().noneMatch(a -> a.get("app_secret").getAsString().equals(req.param("app_secret")))) {
                return fail(401, "app_id 或 app_secret 错误");
            }
            String token = UUID.randomUUID().toString();
            long expires = System.currentTimeMillis() / 1000 + 7200;
            accessTokens.put(token, expires);
            JsonObject oauth = new JsonObject();
            oauth.addProperty("access_token", token);
            oauth.addProperty("expires", expires);
            oauth.addProperty("host", "https://api.vendor.example");
            return ok(oauth);
        });
        app(API + "/user/login", req -> {
            JsonObject user = s.one("zg_users", "user_phone", String.valueOf(req.param("phone")));
            if (user == null) {
                return fail(404, "该手机号未注册");
            }
            String uid = user.get("uid").getAsString();
            String token = UUID.randomUUID().toString();
            sessions.put(token, uid);
            JsonObject mqtt = new JsonObject();
            mqtt.addProperty("ip", "127.0.0.1");
            mqtt.addProperty("port", broker());
            mqtt.addProperty("username", "u_" + uid);
            mqtt.addProperty("password", token.substring(0, 8));
            mqttAccounts.put("u_" + uid, token.substring(0, 8));
            JsonObject sip = new JsonObject();
            sip.addProperty("ip", "sip.vendor.example");
            sip.addProperty("port", 5060);
            sip.addProperty("password", token.substring(9, 13));
            JsonObject info = new JsonObject();
            info.add("user", user);
            info.addProperty("token", token);
            info.add("mqtt", mqtt);
            info.add("sip", sip);
            return ok(info);
        });
        user(API + "/user/main", (req, user) -> {
            JsonObject main = new JsonObject();
            main.add("normal", keys(user, true));
            main.addProperty("set_face", s.rows("zg_faces", "user_uid", user).isEmpty() ? 0 : 1);
            for (JsonObject room : s.rows("zg_rooms", "user_uid", user)) {
                if ("Y".equals(room.get("ur_default_room").getAsString())) {
                    main.add("room", room);
                }
            }
            JsonArray all = new JsonArray();
            s.rows("zg_keys", "user_uid", user).forEach(k -> all.add(k.get("acs_id")));
            main.add("all", all);
            return ok(main);
        });
        user(API + "/keys", (req, user) -> ok(keys(user, false)));
        user(API + "/keys/normal", (req, user) -> ok(keys(user, true)));
        user(API + "/keys/normal/change", (req, user) -> {
            JsonObject old = own("zg_keys", user, "uid", req.param("old_uid"));
            JsonObject chosen = own("zg_keys", user, "uid", req.param("new_uid"));
            if (old == null || chosen == null) {
                return fail(404, "无此钥匙");
            }
            old.addProperty("normal", 0);
            chosen.addProperty("normal", 1);
            return ok(keys(user, true));
        });
        user(API + "/keys/delete/", (req, user) -> {
            JsonObject key = own("zg_keys", user, "uid", req.path.substring((API + "/keys/delete/").length()));
            return key == null ? fail(404, "无此钥匙") : s.table("zg_keys").remove(key) ? ok("删除成功") : null;
        });
        user(API + "/door/open", (req, user) -> {
            JsonObject key = own("zg_keys", user, "guid", req.param("guid"));
            if (key == null) {
                return fail(404, "无此门禁钥匙");
            }
            if (expired(key)) {
                return fail(403, "钥匙已过期");
            }
            JsonObject record = new JsonObject();
            record.addProperty("user_uid", user);
            record.addProperty("guid", key.get("guid").getAsString());
            record.addProperty("gate_name", key.get("gate_name").getAsString());
            record.addProperty("open_time", StandInServer.now());
            s.table("zg_open_records").add(record);
            return ok("开门成功");
        });
        user(API + "/door/record", (req, user) -> {
            int page = Integer.parseInt(req.param("page")), size = Integer.parseInt(req.param("size"));
            return ok(StandInServer.page(StandInServer.array(s.rows("zg_open_records", "user_uid", user)), (page - 1) * size, size));
        });
        // a QR code names a device: the user may open it when one of the user's keys is for it
        user(API + "/door/check/", (req, user) -> own("zg_keys", user, "acs_id", req.path.substring((API + "/door/check/").length())) == null
                ? fail(403, "无此门禁权限") : ok("OK"));
        user(API + "/rooms", (req, user) -> {
            JsonObject page = new JsonObject();
            page.add("data", StandInServer.array(s.rows("zg_rooms", "user_uid", user)));
            return ok(page);
        });
        user(API + "/rooms/default/", (req, user) -> {
            JsonObject room = own("zg_rooms", user, "uid", req.path.substring((API + "/rooms/default/").length()));
            if (room == null) {
                return fail(404, "无此房间");
            }
            s.rows("zg_rooms", "user_uid", user).forEach(r -> r.addProperty("ur_default_room", r == room ? "Y" : "N"));
            return ok("OK");
        });
        // call forwarding: calls to the room go to this phone (rooms/transfer/<room uid>/<phone>)
        user(API + "/rooms/transfer/", (req, user) -> {
            String[] ids = req.path.substring((API + "/rooms/transfer/").length()).split("/");
            JsonObject room = own("zg_rooms", user, "uid", ids[0]);
            if (room == null || ids.length < 2 || !ids[1].matches("1\\d{10}")) {
                return fail(400, "房间或手机号错误");
            }
            room.addProperty("ur_transfer_phone", ids[1]);
            return ok("OK");
        });
        user(API + "/face/token", (req, user) -> {
            String key = "face_" + user + "_" + System.nanoTime();
            JsonObject token = new JsonObject();
            token.addProperty("fileName", key);
            token.addProperty("token", uploadToken(key));
            return ok(token);
        });
        // Qiniu form upload (the SDK's POST to its upload host): token, key and the file
        s.route("/", req -> {
            String token = String.valueOf(req.param("token"));
            String[] parts = token.split(":");
            String key = req.param("key");
            if (parts.length != 3 || !token.equals(uploadToken(key)) || req.files.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "bad token");
                return error;
            }
            s.files.put(key, req.files.get(0));
            JsonObject stored = new JsonObject();
            stored.addProperty("key", key);
            // The hash in this reply comes from StandInServer.md5 over the uploaded bytes. Qiniu's
            // own upload reply gives its etag, a URL-safe Base64 value built from SHA-1 digests,
            // so a client that compares the hash sees a different value here.
            stored.addProperty("hash", StandInServer.md5(new String(req.files.get(0), StandardCharsets.ISO_8859_1)));
            return stored;
        });
        user(API + "/face/register", (req, user) -> {
            if (!s.files.containsKey(String.valueOf(req.param("face_image")))) {
                return fail(404, "人脸图片未上传");
            }
            JsonObject face = new JsonObject();
            face.addProperty("id", "F" + System.nanoTime());
            face.addProperty("user_uid", user);
            face.addProperty("face_image", req.param("face_image"));
            s.table("zg_faces").add(face);
            return ok("OK");
        });
        user(API + "/face", (req, user) -> ok(StandInServer.array(s.rows("zg_faces", "user_uid", user))));
        user(API + "/face/", (req, user) -> {
            String id = req.path.substring((API + "/face/").length());
            JsonObject face = own("zg_faces", user, "id", id);
            return face != null && s.table("zg_faces").remove(face) ? ok("OK") : fail(404, "无此人脸");
        });
    }

    /** A route of the app's calls: the OAuth token must be one this cloud issued and still valid. */
    private void app(String path, StandInServer.Handler handler) {
        s.route(path, req -> {
            Long expires = accessTokens.get(String.valueOf(req.header("access_token")));
            return expires == null || expires < System.currentTimeMillis() / 1000 ? fail(401, "access_token 无效") : handler.handle(req);
        });
    }

    /** A route of a signed-in user's calls: also "Authorization: Bearer <login token>". */
    private void user(String path, UserHandler handler) {
        app(path, req -> {
            String auth = String.valueOf(req.header("Authorization"));
            String user = auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
            return user == null ? fail(401, "请先登录") : handler.handle(req, user);
        });
    }

    private JsonArray keys(String user, boolean normalOnly) {
        JsonArray keys = new JsonArray();
        for (JsonObject key : s.rows("zg_keys", "user_uid", user)) {
            if (!normalOnly || key.get("normal").getAsInt() == 1) {
                JsonObject view = new JsonObject();
                for (String field : new String[]{"uid", "guid", "gate_name", "project_name", "ug_expired"}) {
                    view.add(field, key.get(field));
                }
                view.addProperty("is_expired", expired(key) ? 1 : 0);
                keys.add(view);
            }
        }
        return keys;
    }

    private static boolean expired(JsonObject key) {
        return key.get("ug_expired").getAsString().compareTo(StandInServer.now()) < 0;
    }

    /** The user's row (its user_uid) of the table whose field has this value, or null. */
    private JsonObject own(String table, String user, String field, String value) {
        return s.rows(table, field, String.valueOf(value)).stream()
                .filter(r -> r.get("user_uid").getAsString().equals(user)).findFirst().orElse(null);
    }

    /** A Qiniu upload token for one key: access key, HMAC-SHA1 of the encoded put policy, the encoded policy. */
    private static String uploadToken(String key) throws Exception {
        String policy = Base64.getUrlEncoder().encodeToString(
                ("{\"scope\":\"zg-face:" + key + "\",\"deadline\":4102444800}").getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return QINIU_AK + ":" + Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
    }

    /** The broker's port; starts Moquette (login accounts only) on 127.0.0.1 the first time. */
    private synchronized int broker() throws IOException {
        if (broker == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                brokerPort = free.getLocalPort();
            }
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", String.valueOf(brokerPort));
            config.setProperty("allow_anonymous", "false");
            config.setProperty("persistence_enabled", "false");
            broker = new Server();
            broker.startServer(new MemoryConfig(config), null, null,
                    (clientId, username, password) -> password != null && new String(password, StandardCharsets.UTF_8).equals(mqttAccounts.get(username)),
                    null);
            // netty's graceful shutdown takes seconds; the next server takes another free port meanwhile
            s.onStop.add(() -> new Thread(broker::stopServer).start());
        }
        return brokerPort;
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "OK");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
