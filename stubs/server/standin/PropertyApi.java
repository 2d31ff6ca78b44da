package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Stand-in for the property endpoints of the app's server: notices and the home advert. */
class PropertyApi {
    private final StandInServer s;

    PropertyApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.signedRoute("/api/property/v1/view/getAnnouncements", req -> StandInServer.ok("announcements", notices(req, true)));
        s.signedRoute("/api/property/v1/view/getOldAnnouncements", req -> StandInServer.ok("data", notices(req, false)));
        s.signedRoute("/api/property/v1/view/getAppAdvertise",
                req -> StandInServer.ok("appAdvertise", StandInServer.array(s.rows("adverts", "customer_code", req.param("customer_code")))));
    }

    /** The customer's notices still running (current) or ended (old), the latest start first. */
    private JsonArray notices(StandInServer.Req req, boolean current) {
        String now = StandInServer.now();
        List<JsonObject> list = s.rows("notices", "customer_code", req.param("customer_code"));
        list.removeIf(n -> (n.get("end_time").getAsString().compareTo(now) >= 0) != current);
        return StandInServer.array(StandInServer.newestFirst(list, "start_time"));
    }
}
