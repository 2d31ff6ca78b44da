package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the housekeeping endpoints of the app's server: the free air-conditioning cleaning (activities and
 * bookings), the paid services (categories, services with specs, time slots, reviews), their orders with the status
 * codes the app shows (01 to pay, 02-04 to visit, 05 to finish, 06/07 to review, 10 deleted, 11 cancelled, 13 done,
 * 20 refunding), refunds, the housekeeping staff, and the shop page (its address, and the page listing the services).
 * WeChat pay answers a prepay id only: the order stays unpaid (a test alone may mark it paid).
 */
class HousekeepingApi {
    private static final List<String> PAID = Arrays.asList("02", "03", "04", "05", "06", "07");
    private final StandInServer s;
    private int sequence;

    HousekeepingApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-housekeeping.json");
    }

    void register() {
        s.signedRoute("/api/housewiferyActivity/v1/view/getHousewiferyActivitys", req -> {
            String today = StandInServer.now().substring(0, 10);
            List<JsonObject> list = s.rows("housewifery_activities", "customer_code", req.param("customer_code"));
            list.removeIf(a -> a.get("start_time").getAsString().compareTo(today) > 0 || a.get("end_time").getAsString().compareTo(today) < 0);
            return StandInServer.ok("data", StandInServer.array(list));
        });
        s.signedRoute("/api/housewiferyOrder/v1/view/getHousewiferyActivityOrders",
                req -> StandInServer.ok("data", StandInServer.array(s.rows("housewifery_bookings", "member_uid", req.param("member_uid")))));
        s.signedRoute("/api/housewiferyOrder/v1/view/insert", req -> {
            if (empty(req.param("name")) || empty(req.param("phone")) || empty(req.param("address"))) {
                return StandInServer.fail(2, "请完善信息");
            }
            if (!s.rows("housewifery_bookings", "member_uid", req.param("uid")).isEmpty()) {
                return StandInServer.fail(5, "您已存在预约信息");
            }
            JsonObject booking = copy(req, "name", "phone", "address", "remark");
            booking.addProperty("member_uid", req.param("uid"));
            booking.addProperty("create_time", StandInServer.time());
            booking.addProperty("forespeak_time", "");
            booking.addProperty("status", "01");
            s.table("housewifery_bookings").add(booking);
            return StandInServer.ok();
        });

        s.route("/api/housewiferyDetails/v1/view/getHousewiferyClassifys", req -> StandInServer.ok("data", s.table("housewifery_classifys")));
        s.route("/api/housewiferyDetails/v1/view/getHousewiferyDetailss",
                req -> StandInServer.ok("data", StandInServer.array(s.rows("housewifery_details", "classify_code", req.param("classify_code")))));
        s.route("/api/housewiferyDetails/v1/view/getHousewiferyAppointments", req -> {
            JsonArray slots = new JsonArray();
            for (JsonObject slot : s.rows("housewifery_appointments", "classify_code", req.param("classify_code"))) {
                JsonObject free = slot.deepCopy();
                free.addProperty("inventory", free(req.param("classify_code"), slotTime(slot)));
                slots.add(free);
            }
            return StandInServer.ok("data", slots);
        });
        s.route("/api/housewiferyDetails/v1/view/getComments",
                req -> StandInServer.ok("data", StandInServer.array(StandInServer.newestFirst(
                        s.rows("housewifery_comments", "details_code", req.param("details_code")), "create_time"))));
        s.signedRoute("/api/housewiferyComments/v1/view/getComments",
                req -> StandInServer.ok("data", StandInServer.array(StandInServer.newestFirst(
                        s.rows("housewifery_comments", "member_uid", req.param("member_uid")), "create_time"))));
        s.signedRoute("/api/housewiferyComments/v1/view/insertComments", this::insertComment);

        s.signedRoute("/api/housewiferyOrder/v1/view/order", this::order);
        s.signedRoute("/api/housewiferyOrder/v1/view/getHousewiferyOrders", req -> {
            List<JsonObject> list = s.rows("housewifery_orders", "member_uid", req.param("member_uid"));
            list.removeIf(o -> !empty(req.param("status")) && !o.get("status").getAsString().equals(req.param("status")));
            return StandInServer.ok("data", StandInServer.array(list));
        });
        s.signedRoute("/api/housewiferyOrder/v1/view/updateOrdersStatus", req -> {
            JsonObject order = order(req, "code");
            String status = req.param("status");
            boolean allowed = order != null && ("11".equals(status) && is(order, "01") || "10".equals(status) && is(order, "11", "12"));
            if (!allowed) {
                return StandInServer.fail(2, "订单当前状态不能" + req.param("remark"));
            }
            order.addProperty("status", status);
            order.addProperty("remark", req.param("remark"));
            order.addProperty("update_time", StandInServer.time());
            return StandInServer.ok();
        });
        s.signedRoute("/api/housewiferyOrder/v1/view/updateOrders", req -> reschedule(order(req, "code"), req.param("forespeak_time"), false));
        s.signedRoute("/api/housewiferyOrder/v1/view/updateforespeakTime", req -> reschedule(order(req, "code"), req.param("forespeak_time"), true));
        s.signedRoute("/api/weChatPay/v1/getHousewiferyOrderPay", req -> {
            JsonObject order = order(req, "prepay_code");
            if (order == null || !is(order, "01")) {
                return StandInServer.fail(2, "订单不能支付");
            }
            if (free(order.get("classify_code").getAsString(), order.get("forespeak_time").getAsString()) <= 0) {
                return StandInServer.fail(7, "预约时间被占用");
            }
            String prepay = StandInServer.prepayId();
            order.addProperty("prepay_id", prepay);
            return StandInServer.ok("data", prepay);
        });

        s.signedRoute("/api/housewiferyAfterSales/v1/view/getAfterSales",
                req -> StandInServer.ok("data", StandInServer.array(StandInServer.newestFirst(
                        s.rows("housewifery_after_sales", "member_uid", req.param("member_uid")), "create_time"))));
        s.signedRoute("/api/housewiferyAfterSales/v1/view/insertAfterSales", req -> {
            JsonObject order = order(req, "order_code");
            if (order == null || !(PAID.contains(order.get("status").getAsString()) || is(order, "13"))) {
                return StandInServer.fail(2, "该订单不能申请退款");
            }
            JsonObject refund = copy(req, "order_code", "member_uid", "type", "user_cause", "user_remark");
            for (String key : new String[]{"transaction_id", "details_pic", "details_name", "spec_name", "number"}) {
                refund.add(key, order.get(key));
            }
            refund.add("total_fee", order.get("total_price"));
            refund.add("refund_fee", order.get("money"));
            refund.addProperty("refund_id", "");
            refund.addProperty("merchant_opinion", "");
            refund.addProperty("status", "01");
            refund.addProperty("create_time", StandInServer.time());
            refund.addProperty("update_time", "");
            s.table("housewifery_after_sales").add(refund);
            order.addProperty("status", "20");
            return StandInServer.ok();
        });

        s.signedRoute("/api/housewifery/v1/view/getHouseWiferys", req -> StandInServer.ok("HouseWiferys", s.table("house_wiferys")));
        s.route("/api/mall/v1/view/getMallUrl", req -> {
            StringBuilder url = new StringBuilder("https://admin.shop.example/mallall/index?");
            for (String key : new String[]{"account", "app_code", "customer_code", "head_portrait", "nick_name"}) {
                url.append(key).append('=').append(URLEncoder.encode(String.valueOf(req.param(key)), "UTF-8")).append('&');
            }
            return StandInServer.ok("data", url.substring(0, url.length() - 1));
        });
        // the shop page that address opens: the housekeeping services
        s.route("/mallall/index", req -> {
            List<String> services = new ArrayList<>();
            for (JsonElement e : s.table("housewifery_details")) {
                JsonObject d = e.getAsJsonObject();
                services.add(d.get("name").getAsString() + " ￥" + d.get("show_price").getAsString() + ' ' + d.get("service_time").getAsString());
            }
            return StandInServer.html("家政商城", services, "暂无服务");
        });
    }

    /** A new order of a service's spec, unpaid; the slot must exist and be free, the purchase limit kept. */
    private Object order(StandInServer.Req req) {
        JsonObject service = s.one("housewifery_details", "code", req.param("details_code"));
        if (service == null || empty(req.param("forespeak_time")) || empty(req.param("address"))) {
            return StandInServer.fail(2, "下单信息不完整");
        }
        if ("02".equals(service.get("purchase_limitation").getAsString())) {
            long bought = s.rows("housewifery_orders", "member_uid", req.param("uid")).stream()
                    .filter(o -> o.get("details_code").getAsString().equals(service.get("code").getAsString()) && !is(o, "10", "11")).count();
            if (bought >= Long.parseLong(service.get("purchase_number").getAsString())) {
                return StandInServer.fail(5, "超出限购次数");
            }
        }
        if (free(service.get("classify_code").getAsString(), req.param("forespeak_time")) <= 0) {
            return StandInServer.fail(7, "预约时间被占用");
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!Arrays.asList("uid", "sign", "timestamp").contains(p.getKey())) {
                order.addProperty(p.getKey(), p.getValue());
            }
        }
        order.addProperty("code", "HK" + System.currentTimeMillis() % 100000000 + (++sequence));
        order.addProperty("member_uid", req.param("uid"));
        order.addProperty("classify_code", service.get("classify_code").getAsString());
        order.addProperty("transaction_id", "");
        order.addProperty("status", "01");
        order.addProperty("create_type", "01");
        order.addProperty("create_time", StandInServer.time());
        order.addProperty("update_time", "");
        s.table("housewifery_orders").add(order);
        return StandInServer.ok("data", order);
    }

    /** A new time for an order: the slot must be free; updateforespeakTime is for assist orders (create_type 03) only. */
    private Object reschedule(JsonObject order, String time, boolean assist) {
        if (order == null || empty(time) || assist != "03".equals(order.get("create_type").getAsString())) {
            return StandInServer.fail(2, "该订单不能修改预约时间");
        }
        if (free(order.get("classify_code").getAsString(), time) <= 0) {
            return StandInServer.fail(7, "预约时间被占用");
        }
        order.addProperty("forespeak_time", time);
        order.addProperty("update_time", StandInServer.time());
        return StandInServer.ok();
    }

    /** A review (type 01, of an order to review) or a follow-up (type 02, of a reviewed order) with its photos. */
    private Object insertComment(StandInServer.Req req) {
        JsonObject order = order(req, "order_code");
        String pic = req.param("pic") == null ? "" : req.param("pic");
        if (order != null && "01".equals(req.param("type")) && is(order, "06")) {
            JsonObject comment = copy(req, "order_code", "details_code", "member_uid", "content", "service_star", "spec_name", "details_name");
            JsonObject member = s.member(req.param("uid"));
            comment.add("nick_name", member.get("nick_name"));
            comment.add("head_portrait", member.get("head_portrait"));
            comment.addProperty("pic", pic);
            comment.addProperty("create_time", StandInServer.time());
            comment.addProperty("additional_device", "");
            comment.addProperty("additional_devicePic", "");
            s.table("housewifery_comments").add(comment);
            order.addProperty("status", "07");
            return StandInServer.ok();
        }
        JsonObject first = s.one("housewifery_comments", "order_code", req.param("order_code"));
        if (order != null && "02".equals(req.param("type")) && is(order, "07") && first != null && !empty(req.param("content"))) {
            first.addProperty("additional_device", req.param("content"));
            first.addProperty("additional_devicePic", pic);
            order.addProperty("status", "13");
            return StandInServer.ok();
        }
        return StandInServer.fail(2, "该订单不能评价");
    }

    /** Places of a slot left: its inventory less the paid orders booked at that time; 0 for no such slot. */
    private int free(String classifyCode, String time) {
        for (JsonObject slot : s.rows("housewifery_appointments", "classify_code", classifyCode)) {
            if (slotTime(slot).equals(time) && "00".equals(slot.get("status").getAsString())) {
                long taken = s.rows("housewifery_orders", "classify_code", classifyCode).stream()
                        .filter(o -> time.equals(o.get("forespeak_time").getAsString()) && PAID.contains(o.get("status").getAsString())).count();
                return (int) (slot.get("inventory").getAsInt() - taken);
            }
        }
        return 0;
    }

    private static String slotTime(JsonObject slot) {
        return slot.get("years_month").getAsString() + "-" + slot.get("day").getAsString() + " " + slot.get("hour_minutes").getAsString() + ":00";
    }

    /** The calling member's order named by the parameter, or null. */
    private JsonObject order(StandInServer.Req req, String param) {
        return s.own(req, "housewifery_orders", "code", req.param(param));
    }

    private static boolean is(JsonObject order, String... statuses) {
        return Arrays.asList(statuses).contains(order.get("status").getAsString());
    }

    private static JsonObject copy(StandInServer.Req req, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, req.param(key) == null ? "" : req.param(key));
        }
        return row;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

}
