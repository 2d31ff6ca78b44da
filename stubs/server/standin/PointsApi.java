/*
 * Keeps points state in StandInServer tables seeded from seed-points.json. account opens a
 * member's account on first use, and every balance change goes through change, which also appends
 * an integral_records row. Sign-in and exchange work out the points themselves, from the rules or
 * from the offer, and refuse the call when the client's integral figure differs. The mall routes
 * are plain routes: instead of the signed check, they compare the code parameter with the server's
 * token for the uid.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the points endpoints of the app's server (each member's points account, daily sign-in, records,
 * exchanging points for face-door access at an estate of the member's houses, the face audit that holds that
 * access) and for the shop host's points mall (goods, orders; an order with a cash part waits for a WeChat
 * payment that the stand-in never receives, so it stays unpaid).
 */
class PointsApi {
    private final StandInServer s;

    PointsApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-points.json");
    }

    void register() {
        s.signedRoute("/api/integral/v1/view/getIntegral", req -> {
            JsonObject status = account(req.param("uid")).deepCopy();
            status.addProperty("signIn", String.valueOf(LocalDate.now().toString().equals(status.get("sign_date").getAsString())));
            status.remove("sign_date");
            rules().entrySet().forEach(e -> status.add(e.getKey(), e.getValue()));
            return StandInServer.ok("data", status);
        });
        s.signedRoute("/api/integral/v1/view/signIn", req -> {
            JsonObject account = account(req.param("uid"));
            if (!account.get("code").getAsString().equals(req.param("integral_code"))) {
                return StandInServer.fail(2, "积分账户错误");
            }
            if (LocalDate.now().toString().equals(account.get("sign_date").getAsString())) {
                return StandInServer.fail(3, "今日已签到");
            }
            // the day's points grow with the days in a row, up to the (day-1)th step
            int signInDay = account.get("signIn_day").getAsInt();
            int day = rules().get("day").getAsInt();
            int points = Math.min(signInDay, day - 1) * rules().get("increase_integral").getAsInt()
                    + rules().get("basis_integral").getAsInt();
            if (!String.valueOf(points).equals(req.param("integral"))) {
                return StandInServer.fail(4, "签到积分不符");
            }
            account.addProperty("signIn_day", String.valueOf(signInDay + 1));
            account.addProperty("sign_date", LocalDate.now().toString());
            change(account, points, "签到");
            return StandInServer.ok();
        });
        s.signedRoute("/api/integral/v1/view/getIntegralRecord", req -> {
            JsonObject account = account(req.param("uid"));
            if (!account.get("code").getAsString().equals(req.param("integral_code"))) {
                return StandInServer.fail(2, "积分账户错误");
            }
            return StandInServer.ok("data", StandInServer.array(s.rows("integral_records", "integral_code", account.get("code").getAsString())));
        });
        s.signedRoute("/api/integralExchange/v1/view/getIntegralExchanges", req -> StandInServer.ok("data", s.table("integral_exchanges")));
        s.signedRoute("/api/integralExchange/v1/view/update", this::exchange);
        // the face audit itself (/api/face/v1/view/getFaceAudit) is DoorApi's
        s.route("/api/redeem", req -> {
            JsonObject reply = StandInServer.reply("00", "成功");
            reply.add("data", s.table("points_goods"));
            return reply;
        });
        s.route("/api/redeem_order", this::order);
        // the member's order page, which MallActivity shows
        s.route("/mallall/queryorder", req -> StandInServer.html("积分商城订单", s.rows("points_orders", "account", String.valueOf(req.param("account")))
                .stream().map(o -> "积分兑换 " + o.get("goods_name").getAsString() + " ×" + o.get("buy_num").getAsString() + ' ' + o.get("integral").getAsString()
                        + "积分+￥" + o.get("price").getAsString() + ' ' + ("paid".equals(o.get("status").getAsString()) ? "已兑换" : "待付款"))
                .collect(Collectors.toList()), "暂无订单"));
    }

    /** Points for face-door days (time_type 01), months (02) or years (03) at an estate of the member's houses. */
    private Object exchange(StandInServer.Req req) {
        JsonObject account = account(req.param("uid"));
        JsonObject offer = s.one("integral_exchanges", "time_type", String.valueOf(req.param("time_type")));
        int time = req.param("time") == null || !req.param("time").matches("\\d+") ? 0 : Integer.parseInt(req.param("time"));
        if (!account.get("code").getAsString().equals(req.param("integral_code")) || offer == null || time == 0) {
            return StandInServer.fail(2, "兑换信息错误");
        }
        int cost = offer.get("integral").getAsInt() * time;
        if (!String.valueOf(cost).equals(req.param("integral"))) {
            return StandInServer.fail(3, "兑换积分不符");
        }
        if (account.get("integral").getAsInt() < cost) {
            return StandInServer.fail(4, "橙豆不足");
        }
        if (!s.hasHouseIn(req.param("uid"), req.param("estate_code"))) {
            return StandInServer.fail(5, "房屋信息错误");
        }
        JsonObject audit = s.faceAudit(req.param("uid"), req.param("estate_code"));
        if (audit == null) {
            audit = new JsonObject();
            audit.addProperty("member_uid", req.param("uid"));
            audit.addProperty("estate_code", req.param("estate_code"));
            audit.addProperty("end_time", "");
            s.table("face_audits").add(audit);
        }
        String end = audit.get("end_time").getAsString();
        LocalDateTime from = end.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(end, StandInServer.TIME);
        from = from.isBefore(LocalDateTime.now()) ? LocalDateTime.now() : from;
        String type = req.param("time_type");
        LocalDateTime to = type.equals("03") ? from.plusYears(time) : type.equals("02") ? from.plusMonths(time) : from.plusDays(time);
        audit.addProperty("end_time", to.withNano(0).format(StandInServer.TIME));
        change(account, -cost, req.param("integral_describe"));
        return StandInServer.ok();
    }

    /** A points-mall order; the shop host's codes are strings: "00" pay the cash part by WeChat, "02" done. */
    private Object order(StandInServer.Req req) {
        String uid = String.valueOf(req.param("uid"));
        if (req.param("code") == null || !req.param("code").equals(s.tokens.get(uid))) {
            return StandInServer.reply("01", "请重新登录");
        }
        JsonObject account = account(uid);
        List<JsonObject> goods = s.rows("points_goods", "code", String.valueOf(req.param("JF_code")));
        goods.removeIf(g -> !g.get("specCode").getAsString().equals(req.param("specCode")));
        List<JsonObject> addresses = s.rows("addresses", "code", String.valueOf(req.param("addressCode")));
        addresses.removeIf(a -> !a.get("account").getAsString().equals(req.param("account")));
        String buyNum = String.valueOf(req.param("buy_num"));
        if (!account.get("code").getAsString().equals(req.param("integral_code")) || goods.isEmpty() || addresses.isEmpty()
                || !buyNum.matches("[1-9]\\d{0,2}")) {
            return StandInServer.reply("04", "订单信息错误");
        }
        int num = Integer.parseInt(buyNum);
        int cost = goods.get(0).get("integral").getAsInt() * num;
        if (account.get("integral").getAsInt() < cost) {
            return StandInServer.reply("03", "积分不足");
        }
        BigDecimal cash = goods.get(0).get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "JF" + System.nanoTime());
        order.addProperty("account", req.param("account"));
        order.addProperty("goods_code", goods.get(0).get("code").getAsString());
        order.addProperty("goods_name", goods.get(0).get("name").getAsString());
        order.addProperty("buy_num", num);
        order.addProperty("integral", cost);
        order.addProperty("price", cash.toPlainString());
        order.addProperty("address_code", req.param("addressCode"));
        order.addProperty("create_time", StandInServer.now());
        s.table("points_orders").add(order);
        if (cash.signum() > 0) {
            // the points are taken when the WeChat payment is confirmed, which never comes to the stand-in
            String prepayId = StandInServer.prepayId();
            order.addProperty("status", "unpaid");
            order.addProperty("prepay_id", prepayId);
            JsonObject reply = StandInServer.reply("00", "待支付");
            reply.addProperty("prepay_id", prepayId);
            return reply;
        }
        order.addProperty("status", "paid");
        goods.get(0).addProperty("num", String.valueOf(goods.get(0).get("num").getAsInt() + num));
        change(account, -cost, "积分商城兑换" + goods.get(0).get("name").getAsString());
        return StandInServer.reply("02", "兑换成功");
    }

    /** The member's points account, opened on first use. */
    private JsonObject account(String uid) {
        JsonObject account = s.one("integral_accounts", "member_uid", uid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("code", "JF" + uid);
            account.addProperty("member_uid", uid);
            account.addProperty("integral", "0");
            account.addProperty("signIn_day", "0");
            account.addProperty("sign_date", "");
            s.table("integral_accounts").add(account);
            return account;
        }
        // a day without signing in ends the run of days
        String last = account.get("sign_date").getAsString();
        if (!last.isEmpty() && LocalDate.parse(last).isBefore(LocalDate.now().minusDays(1))) {
            account.addProperty("signIn_day", "0");
        }
        return account;
    }

    private JsonObject rules() {
        return s.table("integral_rules").get(0).getAsJsonObject();
    }

    /** Adds (or with a negative amount takes) points and writes the record: type 1 income, 2 spending. */
    private void change(JsonObject account, int amount, String describe) {
        account.addProperty("integral", String.valueOf(account.get("integral").getAsInt() + amount));
        JsonObject record = new JsonObject();
        record.addProperty("code", "R" + System.nanoTime());
        record.addProperty("integral", String.valueOf(Math.abs(amount)));
        record.addProperty("integral_code", account.get("code").getAsString());
        record.addProperty("type", amount >= 0 ? "1" : "2");
        record.addProperty("create_time", StandInServer.time());
        record.addProperty("integral_describe", describe);
        s.table("integral_records").add(record);
    }

}
