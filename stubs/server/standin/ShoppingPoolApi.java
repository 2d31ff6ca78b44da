package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the group buys of the app's server: the group-buy items (goods, spec, prices, group size, how many have
 * joined, start and end time), the orders that join a group, the WeChat prepay request for an order (the payment never
 * reaches the stand-in, so orders stay unpaid) and the shop host's page of a member's orders.
 */
class ShoppingPoolApi {
    private final StandInServer s;

    ShoppingPoolApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-shoppingpool.json");
    }

    void register() {
        s.route("/api/marketCollage/v1/view/getmarketCollages", req -> StandInServer.ok("data", s.table("market_collages")));
        s.signedRoute("/api/marketCollage/v1/view/order", this::order);
        s.signedRoute("/api/weChatPay/v1/getMarketCollagePay", req -> {
            JsonObject order = s.own(req, "collage_orders", "pay_no", req.param("pay_no"));
            if (order == null) {
                return StandInServer.reply("02", "订单不存在");
            }
            if (!"01".equals(order.get("status").getAsString())) {
                return StandInServer.reply("03", "订单已支付");
            }
            if (!order.get("total").getAsBigDecimal().equals(amount(req.param("pay_amount")))) {
                return StandInServer.reply("04", "支付金额不符");
            }
            String prepayId = StandInServer.prepayId();
            order.addProperty("prepay_id", prepayId);
            JsonObject reply = StandInServer.reply("00", "待支付");
            reply.addProperty("prepay_id", prepayId);
            return reply;
        });
        // the shop host's order page; the app names it with a double slash, "//mallall/mine_order", which the JDK's
        // server reads as a host and the path /mine_order
        s.route("/mine_order", req -> StandInServer.html("商城订单", s.rows("collage_orders", "account", String.valueOf(req.param("account")))
                .stream().map(o -> "拼购 " + o.get("goods_name").getAsString() + ' ' + o.get("spec_name").getAsString() + " ×" + o.get("buy_num").getAsString()
                        + " ￥" + o.get("total").getAsString() + ' ' + ("01".equals(o.get("status").getAsString()) ? "待付款" : "已付款"))
                .collect(Collectors.toList()), "暂无订单"));
    }

    /** Joins a group: the member's own address, a running group with room for the amount, the total at the group price. */
    private Object order(StandInServer.Req req) {
        List<JsonObject> collages = s.rows("market_collages", "code", String.valueOf(req.param("collage_code")));
        collages.removeIf(c -> !c.get("goods_code").getAsString().equals(req.param("goods_code"))
                || !c.get("spec_code").getAsString().equals(req.param("spec_code"))
                || !c.get("goods_merchantCode").getAsString().equals(req.param("merchant_code")));
        List<JsonObject> addresses = s.rows("addresses", "code", String.valueOf(req.param("address_code")));
        addresses.removeIf(a -> !a.get("account").getAsString().equals(req.param("account")));
        String buyNum = String.valueOf(req.param("buy_num"));
        if (collages.isEmpty() || !s.ownAccount(req) || !buyNum.matches("[1-9]|10")) {
            return StandInServer.reply("02", "订单信息错误");
        }
        if (addresses.isEmpty()) {
            return StandInServer.reply("03", "收货地址错误");
        }
        JsonObject collage = collages.get(0);
        LocalDateTime now = LocalDateTime.now();
        if (now.isAfter(LocalDateTime.parse(collage.get("end_time").getAsString(), StandInServer.TIME))) {
            return StandInServer.reply("04", "活动已结束");
        }
        if (now.isBefore(LocalDateTime.parse(collage.get("start_time").getAsString(), StandInServer.TIME))) {
            return StandInServer.reply("04", "活动未开始");
        }
        int num = Integer.parseInt(buyNum);
        int joined = collage.get("buy_amount").getAsInt();
        if (joined + num > collage.get("need_amount").getAsInt()) {
            return StandInServer.reply("05", "拼购商品数量过多或已满");
        }
        BigDecimal total = collage.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
        if (!total.equals(amount(req.param("total")))) {
            return StandInServer.reply("06", "订单金额不符");
        }
        collage.addProperty("buy_amount", String.valueOf(joined + num));
        JsonObject order = new JsonObject();
        order.addProperty("pay_no", "PG" + System.nanoTime());
        order.addProperty("member_uid", req.param("uid"));
        order.addProperty("account", req.param("account"));
        order.addProperty("collage_code", collage.get("code").getAsString());
        order.addProperty("goods_name", collage.get("goods_name").getAsString());
        order.addProperty("spec_name", collage.get("spec_name").getAsString());
        order.addProperty("buy_num", num);
        order.addProperty("total", total.toPlainString());
        order.addProperty("address_code", req.param("address_code"));
        order.addProperty("status", "01");
        order.addProperty("create_time", StandInServer.now());
        s.table("collage_orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("payNo", order.get("pay_no").getAsString());
        JsonObject reply = StandInServer.reply("00", "成功");
        reply.add("data", data);
        return reply;
    }

    /** A sent amount as a number of the same scale as the stored prices, or null. */
    private static BigDecimal amount(String text) {
        return text == null || !text.matches("\\d+(\\.\\d+)?") ? null : new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
    }
}
