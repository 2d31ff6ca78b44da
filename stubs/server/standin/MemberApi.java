package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the member endpoints of the app's server (/api/member/v1: the member with its houses and door
 * devices, avatar, nick name, signature) and for the change of property company (/api/customer/v1/setAppCode).
 */
class MemberApi {
    private final StandInServer s;

    MemberApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.signedRoute("/api/member/v1/getMemberInfo", req -> {
            JsonObject member = member(req).deepCopy();
            member.remove("password");
            JsonObject reply = StandInServer.ok("member", member);
            JsonArray houses = new JsonArray();
            for (JsonObject link : s.rows("house_links", "member_uid", req.param("uid"))) {
                s.rows("houses", "code", link.get("house_code").getAsString()).forEach(houses::add);
            }
            reply.add("houses", houses);
            JsonArray equipments = new JsonArray();
            s.rows("equipments", "member_uid", req.param("uid")).forEach(equipments::add);
            reply.add("equipments", equipments);
            return reply;
        });
        s.signedRoute("/api/member/v1/updateHport", req -> update(req, "head_portrait"));
        s.signedRoute("/api/member/v1/updateNickName", req -> update(req, "nick_name"));
        s.signedRoute("/api/member/v1/updateSignature", req -> update(req, "signature"));
        s.signedRoute("/api/customer/v1/setAppCode", req -> {
            List<JsonObject> customers = s.rows("customers", "app_code", String.valueOf(req.param("app_code")));
            if (customers.isEmpty()) {
                return StandInServer.fail(2, "请选择物业");
            }
            member(req).addProperty("customer_code", customers.get(0).get("app_code").getAsString());
            member(req).addProperty("customer_name", customers.get(0).get("name").getAsString());
            return StandInServer.ok();
        });
    }

    private JsonObject update(StandInServer.Req req, String field) {
        if (req.param(field) == null || req.param(field).isEmpty()) {
            return StandInServer.fail(2, "内容不能为空");
        }
        member(req).addProperty(field, req.param(field));
        return StandInServer.ok();
    }

    /** The calling member (the sign check has found its session). */
    private JsonObject member(StandInServer.Req req) {
        return s.rows("members", "uid", req.param("uid")).get(0);
    }
}
