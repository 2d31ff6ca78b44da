package standin;

import com.google.gson.JsonObject;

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
            JsonObject reply = StandInServer.ok();
            s.putMember(reply, member(req));
            return reply;
        });
        s.signedRoute("/api/member/v1/updateHport", req -> update(req, "head_portrait"));
        s.signedRoute("/api/member/v1/updateNickName", req -> update(req, "nick_name"));
        s.signedRoute("/api/member/v1/updateSignature", req -> update(req, "signature"));
        s.signedRoute("/api/customer/v1/setAppCode", req -> {
            JsonObject customer = s.one("customers", "app_code", String.valueOf(req.param("app_code")));
            if (customer == null) {
                return StandInServer.fail(2, "请选择物业");
            }
            member(req).addProperty("customer_code", customer.get("app_code").getAsString());
            member(req).addProperty("customer_name", customer.get("name").getAsString());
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
        return s.member(req.param("uid"));
    }
}
