/*
 * Builds form parameters for housekeeping service, order, comment and after-sale requests and
 * posts each one through OkHttpUtil. The raw OkHttp Callback goes back to the caller, so the reply
 * is parsed elsewhere. Requests that need a login start from signMap, which adds the logged-in
 * uid, an MD5 sign of a per-endpoint sign constant and a millisecond timestamp. Open requests
 * start from map, which adds only the timestamp. Bean-based requests flatten OrderInfo or
 * AfterSaleInfo into the same map through putFields, and signMap reads the uid that
 * UserModel.login stores, so signed calls assume a login has already completed.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.MyURL;
import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.model.IHousekeepingModel;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家政服务、订单、评价、售后的model实现类；参数按presenter传入的顺序
 */
public class HousekeepingModel implements IHousekeepingModel {

    /** 需要登录的接口：uid、sign、timestamp（同包的其他 model 同用） */
    static Map<String, String> signMap(String signUrl) {
        // A fresh HashMap is built on each call, so callers can add or overwrite entries without
        // affecting other requests.
        Map<String, String> map = new HashMap<>();
        // UserModel.login fills this application data key with the member uid. Callers that put
        // their own uid afterwards, such as getHousewiferyOrderPay and MineModel.updateMember,
        // replace this value.
        map.put("uid", MyApplication.getApp().getData("login_status_5").toString());
        // The sign is computed from the endpoint's sign constant, not from the parameters, so it
        // is the same for every call to one endpoint.
        map.put("sign", MyUtil.getSignAsMD5(signUrl));
        // The timestamp is milliseconds since the epoch, sent as a decimal string.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /** 不需要登录的接口（同包的其他 model 同用） */
    static Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /** 实体的非空字段作为表单参数 */
    private Map<String, String> putFields(Map<String, String> map, Object bean) {
        try {
            // The bean is serialized to JSON text and parsed back so its fields can be walked by
            // name. The keys are the field names the serializer writes.
            JSONObject json = new JSONObject(JSONParser.toStr(bean));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Null fields are skipped, so an unset field sends no key at all rather than an
                // empty value.
                if (!json.isNull(key)) {
                    // Values are sent in their string form: numbers and booleans as text, nested
                    // objects or arrays as JSON text. A bean field named uid, sign or timestamp
                    // overwrites the value signMap put there.
                    map.put(key, json.get(key).toString());
                }
            }
        } catch (JSONException e) {
            // On a parse failure the map is returned with whatever entries were added before the
            // error, and the request is still sent.
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void getHousewiferyClassifys(Callback callback) {
        // This is an open endpoint, so only the timestamp is sent.
        OkHttpUtil.getUtil().doPost(map(), MyURL.GET_HOUSEWIFERRYCLASSIFYS, callback);
    }

    @Override
    public void getHousewiferyDetailss(String classifyCode, Callback callback) {
        Map<String, String> map = map();
        map.put("classify_code", classifyCode);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERYDETAILSS, callback);
    }

    @Override
    public void getServiceTime(String classifyCode, Callback callback) {
        Map<String, String> map = map();
        map.put("classify_code", classifyCode);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_SERVICE_TIME, callback);
    }

    @Override
    public void getComments(String detailsCode, Callback callback) {
        Map<String, String> map = map();
        map.put("details_code", detailsCode);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERY_COMMENTS, callback);
    }

    @Override
    public void getCommentsByUser(String memberUid, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_GET_HOUSEWIFERY_COMMENTS_BYUSER);
        map.put("member_uid", memberUid);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERY_COMMENTS_BYUSER, callback);
    }

    @Override
    public void insertComments(String orderCode, String detailsCode, String memberUid, String type, String content,
                               String pic, String serviceStar, String specName, String detailsName, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_INSERT_HOUSEWIFERY_COMMENTS);
        map.put("order_code", orderCode);
        map.put("details_code", detailsCode);
        map.put("member_uid", memberUid);
        map.put("type", type);
        map.put("content", content);
        map.put("pic", pic);
        map.put("service_star", serviceStar);
        map.put("spec_name", specName);
        map.put("details_name", detailsName);
        OkHttpUtil.getUtil().doPost(map, MyURL.INSERT_HOUSEWIFERY_COMMENTS, callback);
    }

    @Override
    public void updateComments(String code, String content, String remark, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_UPDATE_HOUSEWIFERY_COMMENTS);
        map.put("code", code);
        map.put("content", content);
        map.put("remark", remark);
        OkHttpUtil.getUtil().doPost(map, MyURL.UPDATE_HOUSEWIFERY_COMMENTS, callback);
    }

    @Override
    public void updateforespeakTime(String code, String forespeakTime, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_UPDATE_FORESPEAK_TIME);
        map.put("code", code);
        map.put("forespeak_time", forespeakTime);
        OkHttpUtil.getUtil().doPost(map, MyURL.UPDATE_FORESPEAK_TIME, callback);
    }

    @Override
    public void getHousewiferyOrderPay(String uid, String payAmount, String productName, String code, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_WEIXIN_GET_HOUSEKEEPING_PAY);
        // The caller's uid replaces the logged-in uid that signMap added. The sign was already
        // computed from the endpoint constant and is unaffected.
        map.put("uid", uid);
        map.put("pay_amount", payAmount);
        map.put("product_name", productName);
        // The caller's code argument is sent under the key prepay_code.
        map.put("prepay_code", code);
        OkHttpUtil.getUtil().doPost(map, MyURL.WEIXIN_GET_HOUSEKEEPING_PAY, callback);
    }

    @Override
    public void order(OrderInfo orderInfo, Callback callback) {
        // Every non-null OrderInfo field becomes a form field alongside uid, sign and timestamp.
        OkHttpUtil.getUtil().doPost(putFields(signMap(MyURL.SIGN_HOUSEWIFERY_MALL_ORDERS), orderInfo),
                MyURL.HOUSEWIFERY_MALL_ORDERS, callback);
    }

    @Override
    public void getHousewiferyOrders(String memberUid, String status, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_GET_HOUSEWIFERY_MALL_ORDERS);
        map.put("member_uid", memberUid);
        map.put("status", status);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERY_MALL_ORDERS, callback);
    }

    @Override
    public void getAfterSales(AfterSaleInfo afterSaleInfo, Callback callback) {
        // The query filters come from the non-null fields of afterSaleInfo, so an empty bean sends
        // only the signed base parameters.
        OkHttpUtil.getUtil().doPost(putFields(signMap(MyURL.SIGN_GET_AFTER_SALES), afterSaleInfo),
                MyURL.GET_AFTER_SALES, callback);
    }

    @Override
    public void insertAfterSales(AfterSaleInfo afterSaleInfo, Callback callback) {
        OkHttpUtil.getUtil().doPost(putFields(signMap(MyURL.SIGN_INSERT_AFTER_SALES), afterSaleInfo),
                MyURL.INSERT_AFTER_SALES, callback);
    }

    @Override
    public void updateAfterSales(AfterSaleInfo afterSaleInfo, Callback callback) {
        OkHttpUtil.getUtil().doPost(putFields(signMap(MyURL.SIGN_UPDATE_AFTER_SALES), afterSaleInfo),
                MyURL.UPDATE_AFTER_SALES, callback);
    }

    @Override
    public void updateOrders(OrderInfo orderInfo, Callback callback) {
        OkHttpUtil.getUtil().doPost(putFields(signMap(MyURL.SIGN_CHANGE_HOUSEWIFERY_MALL_ORDERS), orderInfo),
                MyURL.CHANGE_HOUSEWIFERY_MALL_ORDERS, callback);
    }

    @Override
    public void updateOrdersStatus(String code, String status, String remark, Callback callback) {
        Map<String, String> map = signMap(MyURL.SIGN_CHANGE_HOUSEWIFERY_MALL_ORDERS_STATUS);
        map.put("code", code);
        map.put("status", status);
        map.put("remark", remark);
        OkHttpUtil.getUtil().doPost(map, MyURL.CHANGE_HOUSEWIFERY_MALL_ORDERS_STATUS, callback);
    }
}
