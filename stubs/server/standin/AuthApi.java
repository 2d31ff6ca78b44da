/*
 * Keeps members in the "members" table and SMS codes in smsCodes, printing each code to standard
 * output rather than sending it; register and forgetPass check it through smsCodeOk and drop it on
 * success. Passwords are stored and compared as plain text, and login puts a new UUID token in the
 * server's tokens map under the member's uid (table size plus one at registration), which logout
 * removes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the account endpoints of the app's server: property companies, SMS codes, register,
 * log in (issues the session token that signs later calls), reset password, log out, update check.
 */
class AuthApi {
    private final StandInServer s;
    private final Random random = new Random();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();

    AuthApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.route("/api/auth/v1/getCustomers", req -> StandInServer.ok("customers", s.table("customers")));
        s.route("/api/auth/v1/sendPhoneAuthCode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                return StandInServer.fail(2, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return StandInServer.ok();
        });
        s.route("/api/auth/v1/register/phone", req -> {
            String phone = req.param("phone");
            JsonObject customer = s.one("customers", "app_code", String.valueOf(req.param("app_code")));
            if (!s.smsCodeOk(phone, req.param("code"))) {
                return StandInServer.fail(3, "验证码错误");
            }
            if (customer == null) {
                return StandInServer.fail(2, "请选择物业");
            }
            if (member(phone) != null) {
                return StandInServer.fail(4, "该手机号已注册");
            }
            JsonArray members = s.table("members");
            JsonObject m = new JsonObject();
            m.addProperty("uid", members.size() + 1);
            m.addProperty("account", phone);
            m.addProperty("phone", phone);
            m.addProperty("password", req.param("password"));
            m.addProperty("customer_code", customer.get("app_code").getAsString());
            m.addProperty("customer_name", customer.get("name").getAsString());
            m.addProperty("nick_name", phone);
            m.addProperty("head_portrait", "");
            m.addProperty("signature", "");
            m.addProperty("user_type", "");
            members.add(m);
            smsCodes.remove(phone);
            return StandInServer.ok();
        });
        s.route("/api/auth/v1/login", req -> {
            JsonObject m = member(req.param("account"));
            if (m == null || !m.get("password").getAsString().equals(req.param("password"))) {
                return StandInServer.fail(2, "账号或密码错误");
            }
            String uid = m.get("uid").getAsString();
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(uid, token);
            JsonObject reply = StandInServer.ok();
            reply.addProperty("token", token);
            s.putMember(reply, m);
            return reply;
        });
        s.route("/api/auth/v1/forgetPass", req -> {
            JsonObject m = member(req.param("phone"));
            if (!s.smsCodeOk(req.param("phone"), req.param("code"))) {
                return StandInServer.fail(3, "验证码错误");
            }
            if (m == null) {
                return StandInServer.fail(4, "该手机号未注册");
            }
            m.addProperty("password", req.param("password"));
            smsCodes.remove(req.param("phone"));
            return StandInServer.ok();
        });
        s.signedRoute("/api/member/v1/logout", req -> {
            s.tokens.remove(req.param("uid"));
            return StandInServer.ok();
        });
        // the newest version the stand-in's data offers
        s.route("/api/auth/v1/getAppUpdate", req -> {
            JsonArray versions = s.table("app_versions");
            return StandInServer.ok("data", versions.get(versions.size() - 1));
        });
    }

    /** The member with this account or phone. */
    private JsonObject member(String account) {
        for (JsonElement e : s.table("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("account").getAsString().equals(account) || m.get("phone").getAsString().equals(account)) {
                return m;
            }
        }
        return null;
    }
}
