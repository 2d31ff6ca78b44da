package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the property-fee endpoints of the app's server (each house's bills, seeded from seed-fee.json; the
 * pay address of a bill) and for the payment and bank-card services, which are plain stand-ins: their pages show
 * the bill or the account and never take money, so a bill stays unpaid (only a test marks one paid, in the store).
 */
class FeeApi {
    private final StandInServer s;

    FeeApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-fee.json");
    }

    void register() {
        // unpaid bills of a house
        s.signedRoute("/api/pf/v1/bill/getFeeBills", req -> StandInServer.ok("feeBills", bills(req, true)));
        // payment records: every bill of the house with its detail
        s.signedRoute("/api/pf/v1/bill/getFeeBill", req -> StandInServer.ok("feeBills", bills(req, false)));
        s.signedRoute("/api/pay/v1/getPayAddress", req -> {
            JsonObject bill = s.one("fee_bills", "code", String.valueOf(req.param("prepay_code")));
            if (bill == null || !bill.get("customer_code").getAsString().equals(req.param("customer_code"))) {
                return StandInServer.fail(2, "请选择账单");
            }
            if (!"0".equals(bill.get("status").getAsString())) {
                return StandInServer.fail(3, "该账单已缴费");
            }
            if (!bill.get("price").getAsString().equals(req.param("pay_amount"))) {
                return StandInServer.fail(4, "缴费金额与账单不符");
            }
            return StandInServer.ok("data", s.url() + "/pay/page?bill=" + bill.get("code").getAsString());
        });
        s.route("/pay/page", req -> {
            JsonObject bill = s.one("fee_bills", "code", String.valueOf(req.param("bill")));
            if (bill == null) {
                return StandInServer.html("支付", Collections.emptyList(), "账单不存在");
            }
            String month = bill.get("month").getAsString();
            return StandInServer.html("支付", Arrays.asList(month.substring(0, 4) + "年" + month.substring(4, 6) + "月"
                    + bill.get("create_type_show").getAsString(), "金额：￥" + bill.get("price").getAsString(),
                    "状态：" + bill.get("status_show").getAsString(), "支付服务为替身，不会扣款"), "");
        });
        // the card service of the admin host: the member's card page; an unknown account is refused
        s.route("/api/isbindcard", req -> {
            if (s.rows("members", "account", String.valueOf(req.param("account"))).isEmpty()) {
                return StandInServer.reply("01", "账号不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "00");
            o.addProperty("redirectUrl", s.url() + "/card/page?account=" + URLEncoder.encode(req.param("account"), "UTF-8")
                    + "&payurl=" + URLEncoder.encode(String.valueOf(req.param("payurl")), "UTF-8"));
            return o;
        });
        s.route("/card/page", req -> StandInServer.html("银行卡", Arrays.asList("账号 " + req.param("account") + " 未绑定银行卡（银行卡服务为替身）"), ""));
    }

    /** The house's bills of this customer (only the unpaid ones, or all), the latest month first. */
    private JsonArray bills(StandInServer.Req req, boolean unpaidOnly) {
        List<JsonObject> list = s.rows("fee_bills", "house_code", String.valueOf(req.param("house_code")));
        list.removeIf(b -> !b.get("customer_code").getAsString().equals(req.param("customer_code"))
                || unpaidOnly && !"0".equals(b.get("status").getAsString()));
        return StandInServer.array(StandInServer.newestFirst(list, "month"));
    }
}
