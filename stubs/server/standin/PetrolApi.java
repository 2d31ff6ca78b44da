package standin;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stand-in for the petrol-card endpoints of the app's server: the card types (seeded from seed-petrol.json), a page
 * at a time, and the members' applications for a card, stored in oil_card_applies.
 */
class PetrolApi {
    private final StandInServer s;

    PetrolApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-petrol.json");
    }

    void register() {
        s.signedRoute("/api/oilcard/v1/view/getOilCards", req -> StandInServer.ok("oilCards", StandInServer.page(s.table("oil_cards"), req)));
        s.signedRoute("/api/oilcard/v1/view/insert", req -> {
            if (s.rows("oil_cards", "id", req.param("oil_card_id")).isEmpty()) {
                return StandInServer.fail(2, "请选择加油卡类型");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("member_uid", req.param("uid"));
            apply.addProperty("name", req.param("name"));
            apply.addProperty("phone", req.param("phone"));
            apply.addProperty("address", req.param("address"));
            apply.addProperty("oil_card_id", Integer.parseInt(req.param("oil_card_id")));
            apply.addProperty("create_time", StandInServer.now());
            s.table("oil_card_applies").add(apply);
            return StandInServer.ok();
        });
    }
}
