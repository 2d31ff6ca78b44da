/*
 * Keeps addresses as JSON rows of the server's "addresses" table, reached only when ownAccount
 * passes; insert and update share save, which trims and requires name, phone and house, turns each
 * region id into its name from "regions", and for is_default "1" first clears the flag on the
 * account's other rows. New rows get code "A" plus a counter held by this object.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the delivery addresses of the app's server (kept per account; one default at most) and the
 * region lists for picking them: provinces, their cities, areas and streets, seeded in seed-points.json.
 */
class AddressApi {
    private final StandInServer s;
    private int next;

    AddressApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.signedRoute("/api/address/v1/view/getAddress", req -> {
            if (!s.ownAccount(req)) {
                return StandInServer.fail(2, "账号错误");
            }
            return StandInServer.ok("data", StandInServer.array(s.rows("addresses", "account", req.param("account"))));
        });
        s.signedRoute("/api/address/v1/view/insert", req -> save(req, new JsonObject()));
        s.signedRoute("/api/address/v1/view/update", req -> {
            JsonObject address = find(req);
            return address == null ? StandInServer.fail(3, "地址不存在") : save(req, address);
        });
        s.signedRoute("/api/address/v1/view/delete", req -> {
            JsonObject address = find(req);
            if (address == null) {
                return StandInServer.fail(3, "地址不存在");
            }
            s.table("addresses").remove(address);
            return StandInServer.ok();
        });
        s.signedRoute("/api/address/v1/view/getProvinces", req -> regions(""));
        s.signedRoute("/api/address/v1/view/getCitys", req -> regions(req.param("province_id")));
        s.signedRoute("/api/address/v1/view/getAreas", req -> regions(req.param("city_id")));
        s.signedRoute("/api/address/v1/view/getStreets", req -> regions(req.param("area_id")));
    }

    /** Adds or changes an address; a region id that is not sent keeps the region already stored. */
    private Object save(StandInServer.Req req, JsonObject address) {
        if (!s.ownAccount(req)) {
            return StandInServer.fail(2, "账号错误");
        }
        for (String field : new String[]{"name", "phone", "house"}) {
            if (req.param(field) == null || req.param(field).trim().isEmpty()) {
                return StandInServer.fail(4, "请填写完整的收货信息");
            }
            address.addProperty(field, req.param(field).trim());
        }
        String[][] levels = {{"province_id", "province"}, {"city_id", "city"}, {"area_id", "area"}, {"street_id", "street"}};
        for (String[] level : levels) {
            if (req.param(level[0]) != null || !address.has(level[1])) {
                JsonObject region = s.one("regions", "id", String.valueOf(req.param(level[0])));
                address.addProperty(level[1], region == null ? "" : region.get("name").getAsString());
            }
        }
        boolean isDefault = "1".equals(req.param("is_default"));
        if (isDefault) {
            for (JsonObject other : s.rows("addresses", "account", req.param("account"))) {
                other.addProperty("is_default", 0);
            }
        }
        address.addProperty("is_default", isDefault ? 1 : 0);
        if (!address.has("code")) {
            address.addProperty("code", "A" + (++next));
            address.addProperty("account", req.param("account"));
            s.table("addresses").add(address);
        }
        return StandInServer.ok();
    }

    /** The address with the sent code, if it belongs to the calling member's account. */
    private JsonObject find(StandInServer.Req req) {
        if (s.ownAccount(req)) {
            for (JsonObject address : s.rows("addresses", "code", String.valueOf(req.param("code")))) {
                if (address.get("account").getAsString().equals(req.param("account"))) {
                    return address;
                }
            }
        }
        return null;
    }


    private JsonObject regions(String parent) {
        JsonArray array = new JsonArray();
        for (JsonObject region : s.rows("regions", "parent", String.valueOf(parent))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", region.get("id").getAsString());
            item.addProperty("name", region.get("name").getAsString());
            array.add(item);
        }
        return StandInServer.ok("data", array);
    }
}
