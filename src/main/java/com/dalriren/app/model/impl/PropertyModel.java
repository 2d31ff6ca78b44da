/*
 * Queries property-fee bills, payment history and payment page addresses for a property and house.
 * Each call builds its own parameters, then post merges in the signed uid, sign and timestamp. The
 * request goes out with a UserModel.Reply that turns the JSON reply into AsyncCallback results.
 * getBills and getLogs share the parser but differ in endpoint and in how an empty list is
 * reported.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.entity.PropertyFeeBills;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPropertyModel;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业费：欠费账单、缴费记录、支付地址
 */
public class PropertyModel implements IPropertyModel {

    /**
     * 房屋的欠费账单；没有欠费账单时 onSuccess(null)
     */
    @Override
    public void getBills(String customer_code, String house_code, final AsyncCallback callback) {
        post(MyURL.PROPERTY_SEARCHS, MyURL.SIGN_PROPERTY_SEARCHS, house(customer_code, house_code), new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // feeBills must be present as an array. Otherwise JSONException reaches Reply,
                // which reports an error.
                List<PropertyFeeBills> list = JSONParser.parsePFB(json.getJSONArray("feeBills"));
                // An empty list becomes null, so the caller can detect no arrears with a single
                // null check.
                callback.onSuccess(list.isEmpty() ? null : list);
            }
        });
    }

    /**
     * 房屋的缴费记录（全部账单及其明细）
     */
    @Override
    public void getLogs(String customer_code, String house_code, final AsyncCallback callback) {
        post(MyURL.PROPERTY_SEARCH, MyURL.SIGN_PROPERTY_SEARCH, house(customer_code, house_code), new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // Unlike getBills, an empty history is passed on as an empty list.
                callback.onSuccess(JSONParser.parsePFB(json.getJSONArray("feeBills")));
            }
        });
    }

    /**
     * 账单的支付页面地址
     */
    @Override
    public void getPayUrl(String customer_code, String pay_amount, String product_name, String prepay_code, final AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_code", customer_code);
        map.put("pay_amount", pay_amount);
        map.put("product_name", product_name);
        map.put("prepay_code", prepay_code);
        // Only the data value is returned, as text.
        post(MyURL.QUERY, MyURL.SIGN_QUERY_URL, map, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                callback.onSuccess(json.getString("data"));
            }
        });
    }

    /**
     * A new map is returned on each call, so post can add to it freely.
     */
    private static Map<String, String> house(String customer_code, String house_code) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_code", customer_code);
        map.put("house_code", house_code);
        return map;
    }

    private static void post(String url, String signUrl, Map<String, String> map, UserModel.Reply reply) {
        // The signed fields are added after the caller's, so a caller key named uid, sign or
        // timestamp would be replaced.
        map.putAll(HousekeepingModel.signMap(signUrl));
        OkHttpUtil.getUtil().doPost(map, url, reply);
    }
}
