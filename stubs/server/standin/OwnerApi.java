/*
 * Registers signed routes that read and change the in-memory tables of StandInServer, seeded from
 * seed-owner.json when the object is built. The picker routes filter rows by their parent code.
 * ownerAuth sends "01" requests to verify, which writes an audit row and, on a match, replaces any
 * existing link with an owner link. Other user_type values go to addMember, which needs the caller
 * to own the house and a valid SMS code. Each change to house_links is followed by retype, so that
 * a member's user_type keeps in step with its links.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the owner endpoints of the app's server (/api/owner/v1): the estate, building, unit and house
 * pickers, owner verification against the property company's owner records (table house_owners) with its audit
 * records, and the members of a house (table house_links: member_uid, house_code, user_type 01 owner, 02 family,
 * 03 tenant; a member's user_type follows its links).
 */
class OwnerApi {
    private final StandInServer s;
    private int auditIds;

    OwnerApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-owner.json");
    }

    void register() {
        s.signedRoute("/api/owner/v1/getEstates", req -> StandInServer.ok("estates", s.rows("estates", "customer_code", req.param("customer_code"))));
        s.signedRoute("/api/owner/v1/getBuildings", req -> StandInServer.ok("buildings", s.rows("buildings", "estate_code", req.param("estate_code"))));
        // units: the building_element values of the building's houses
        s.signedRoute("/api/owner/v1/getBuildingElements", req -> {
            JsonArray elements = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject house : s.rows("houses", "building_code", req.param("building_code"))) {
                String unit = house.get("building_element").getAsString();
                if (!seen.contains(unit)) {
                    seen.add(unit);
                    JsonObject element = new JsonObject();
                    element.addProperty("id", unit);
                    element.addProperty("text", unit + "单元");
                    elements.add(element);
                }
            }
            return StandInServer.ok("elements", elements);
        });
        s.signedRoute("/api/owner/v1/getHouses", req -> {
            List<JsonObject> houses = s.rows("houses", "building_code", req.param("building_code"));
            houses.removeIf(h -> !h.get("building_element").getAsString().equals(req.param("building_element")));
            return StandInServer.ok("houses", houses);
        });
        s.signedRoute("/api/owner/v1/getOwner", req -> {
            JsonObject owner = s.one("house_owners", "house_code", req.param("house_code"));
            return StandInServer.ok("data", owner == null ? "" : owner.get("name").getAsString());
        });
        s.signedRoute("/api/owner/v1/ownerAuth", req -> "01".equals(req.param("user_type")) ? verify(req) : addMember(req));
        s.signedRoute("/api/owner/v1/getAuditOwners", req -> {
            List<JsonObject> audits = s.rows("audit_owners", "member_uid", req.param("member_uid"));
            return StandInServer.ok("data", StandInServer.newestFirst(audits, "create_time"));
        });
        s.signedRoute("/api/owner/v1/deleteAuditOwners", req -> {
            JsonObject audit = s.own(req, "audit_owners", "id", req.param("id"));
            if (audit == null) {
                return StandInServer.fail(2, "记录不存在");
            }
            s.table("audit_owners").remove(audit);
            return StandInServer.ok();
        });
        // the app sends the house as houseCode here
        s.signedRoute("/api/owner/v1/getMembers", req -> {
            JsonArray members = new JsonArray();
            for (JsonObject link : s.rows("house_links", "house_code", req.param("houseCode"))) {
                if (link.get("user_type").getAsString().equals(req.param("user_type"))) {
                    JsonObject member = s.member(link.get("member_uid").getAsString()).deepCopy();
                    member.remove("password");
                    members.add(member);
                }
            }
            return StandInServer.ok("members", members);
        });
        // a member leaves a house, or the house's owner removes one
        s.signedRoute("/api/owner/v1/deleteOwners", req -> {
            String uid = req.param("uid");
            String member = req.param("member_uid");
            String house = req.param("house_code");
            JsonObject link = link(member, house);
            if (link == null || !(uid.equals(member) || isOwner(uid, house))) {
                return StandInServer.fail(2, "操作失败");
            }
            s.table("house_links").remove(link);
            retype(member);
            return StandInServer.ok();
        });
    }

    /** Owner verification: approved ("00") when name and ID number match the house's owner record, else refused ("07"). */
    private JsonObject verify(StandInServer.Req req) {
        String house = req.param("house_code");
        JsonObject h = s.one("houses", "code", house);
        if (h == null) {
            return StandInServer.fail(2, "房屋不存在");
        }
        boolean match = false;
        for (JsonObject owner : s.rows("house_owners", "house_code", house)) {
            match |= owner.get("name").getAsString().equals(req.param("name"))
                    && owner.get("identity_card").getAsString().equalsIgnoreCase(req.param("identity_card"));
        }
        String remark = match ? "审核通过" : "姓名或身份证号与业主登记信息不符";
        JsonObject audit = new JsonObject();
        audit.addProperty("id", String.valueOf(++auditIds));
        audit.addProperty("member_uid", req.param("uid"));
        audit.addProperty("house_code", house);
        audit.addProperty("name", req.param("name"));
        audit.addProperty("identity_card", req.param("identity_card"));
        audit.addProperty("address", h.get("estate_name").getAsString() + h.get("building_name").getAsString() + "栋"
                + h.get("building_element").getAsString() + "单元" + h.get("room").getAsString());
        audit.addProperty("create_time", StandInServer.time());
        audit.addProperty("status", match ? "00" : "07");
        audit.addProperty("remark", remark);
        s.table("audit_owners").add(audit);
        if (!match) {
            return StandInServer.fail(5, "认证失败：" + remark);
        }
        JsonObject link = link(req.param("uid"), house);
        if (link != null) {
            s.table("house_links").remove(link);
        }
        addLink(req.param("uid"), house, "01");
        return StandInServer.ok();
    }

    /** The house's owner adds the member registered with this phone as family ("02") or tenant ("03"), by SMS code. */
    private JsonObject addMember(StandInServer.Req req) {
        String phone = req.param("phone");
        String house = req.param("house_code");
        if (!isOwner(req.param("uid"), house)) {
            return StandInServer.fail(2, "您不是该房屋的业主");
        }
        if (!s.smsCodeOk(phone, req.param("authCode"))) {
            return StandInServer.fail(3, "验证码错误");
        }
        JsonObject member = s.one("members", "phone", phone);
        if (member == null) {
            return StandInServer.fail(4, "该手机号尚未注册");
        }
        String uid = member.get("uid").getAsString();
        if (link(uid, house) != null) {
            return StandInServer.fail(6, "该成员已是此房屋的成员");
        }
        addLink(uid, house, req.param("user_type"));
        return StandInServer.ok();
    }

    private void addLink(String uid, String house, String userType) {
        JsonObject link = new JsonObject();
        link.addProperty("member_uid", uid);
        link.addProperty("house_code", house);
        link.addProperty("user_type", userType);
        s.table("house_links").add(link);
        retype(uid);
    }

    private JsonObject link(String uid, String house) {
        for (JsonObject link : s.rows("house_links", "member_uid", uid)) {
            if (link.get("house_code").getAsString().equals(house)) {
                return link;
            }
        }
        return null;
    }

    private boolean isOwner(String uid, String house) {
        JsonObject link = link(uid, house);
        return link != null && link.get("user_type").getAsString().equals("01");
    }

    /** A member's user_type: "01" when it owns a house, else the type of its first link, "" with none. */
    private void retype(String uid) {
        String type = "";
        for (JsonObject link : s.rows("house_links", "member_uid", uid)) {
            String t = link.get("user_type").getAsString();
            if (type.isEmpty() || t.equals("01")) {
                type = t;
            }
        }
        for (JsonObject member : s.rows("members", "uid", uid)) {
            member.addProperty("user_type", type);
        }
    }
}
