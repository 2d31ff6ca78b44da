package standin;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stand-in for the driving-school sign-up under the app server (paths in MyURL: the code names none): the campuses
 * and licence types seeded from seed-signup.json, and the members' sign-ups, stored in sign_ups at the type's price.
 */
class SignUpApi {
    private final StandInServer s;

    SignUpApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-signup.json");
    }

    void register() {
        s.signedRoute("/api/drivingSchool/v1/view/getData", req -> {
            JsonObject reply = StandInServer.ok("campus", s.table("car_campuses"));
            reply.add("drivs", s.table("car_drivs"));
            return reply;
        });
        s.signedRoute("/api/drivingSchool/v1/view/insert", req -> {
            JsonObject type = s.one("car_drivs", "id", req.param("driv_id"));
            if (s.rows("car_campuses", "id", req.param("campus_id")).isEmpty() || type == null) {
                return StandInServer.fail(2, "请选择校区及驾照类型");
            }
            if (req.param("name").isEmpty() || req.param("phone").isEmpty()) {
                return StandInServer.fail(2, "请输入姓名和联系电话");
            }
            JsonObject signUp = new JsonObject();
            signUp.addProperty("member_uid", req.param("uid"));
            signUp.addProperty("customer_code", req.param("customer_code"));
            signUp.addProperty("name", req.param("name"));
            signUp.addProperty("phone", req.param("phone"));
            signUp.addProperty("campus_id", Integer.parseInt(req.param("campus_id")));
            signUp.addProperty("driv_id", Integer.parseInt(req.param("driv_id")));
            signUp.addProperty("price", type.get("price").getAsString());
            signUp.addProperty("create_time", StandInServer.now());
            s.table("sign_ups").add(signUp);
            return StandInServer.ok();
        });
    }
}
