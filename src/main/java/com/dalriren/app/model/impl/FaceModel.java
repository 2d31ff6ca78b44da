/*
 * Builds signed requests for face records, face audits and face payments, and hands each response,
 * unparsed, to the caller's OkHttp Callback. There are two request styles. getFace, addFace and
 * delFace wrap an access_token and a nested data object in a JSON body and post it to one shared
 * template endpoint, where the operation field selects the action. The other methods post a flat
 * string map carrying uid, an MD5 sign and a millisecond timestamp to an endpoint whose path is
 * also the input to the sign.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.model.IFaceModel;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸面模块功能实现类
 */
public class FaceModel implements IFaceModel {

    /**
     * Shared by the three JSON template calls; the endpoint stays the same and only the operation
     * string and the data keys vary.
     */
    private final static String FACE_URL = "https://www.doormaster.me:9099/doormaster/server/employee/template";

    @Override
    public void getFace(String access_token, int emp_id, Callback callback) {
        JSONObject object = new JSONObject();
        // A JSONException is only printed; the post below still runs with whatever keys were put
        // before the failure.
        try {
            object.put("access_token", access_token);
            // The operation string is what tells the shared endpoint to read rather than add
            // (POST) or remove (DELETE).
            object.put("operation", "GET");
            JSONObject data = new JSONObject();
            data.put("emp_id", emp_id);
            // The same type value 2 is sent by getFace, addFace and delFace.
            data.put("type", 2);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback gets the raw HTTP response, so parsing and any error-code checks belong to
        // the caller.
        OkHttpUtil.getUtil().doPost(object, FACE_URL, callback);
    }

    @Override
    public void addFace(String access_token, int emp_id, int index, String face_image, Callback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", access_token);
            object.put("operation", "POST");
            JSONObject data = new JSONObject();
            data.put("emp_id", emp_id);
            // The image string is placed into the JSON unchanged; any encoding has to be done by
            // the caller.
            data.put("face_image", face_image);
            data.put("index", index);
            data.put("type", 2);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtil.getUtil().doPost(object, FACE_URL, callback);
    }

    @Override
    public void delFace(String access_token, int emp_id, int index, Callback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", access_token);
            object.put("operation", "DELETE");
            JSONObject data = new JSONObject();
            data.put("emp_id", emp_id);
            // index picks which stored face of emp_id is removed, matching the index given to
            // addFace.
            data.put("index", index);
            data.put("type", 2);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtil.getUtil().doPost(object, FACE_URL, callback);
    }

    @Override
    public void getFaceAudit(String uid, String estate_code, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // getSignAsMD5 is given only the API path, and that path must equal the path at the end of
        // the URL posted below.
        map.put("sign", MyUtil.getSignAsMD5("/api/face/v1/view/getFaceAudit"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // member_uid repeats the uid value.
        map.put("member_uid", uid);
        map.put("estate_code", estate_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/face/v1/view/getFaceAudit", callback);
    }

    @Override
    public void insert(String uid, String code, String type, String name, String id_card, String pic, String face_money, String estate_code, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/api/face/v1/view/insert"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("code", code);
        map.put("member_uid", uid);
        map.put("type", type);
        map.put("estate_code", estate_code);
        // type must not be null, because equals is called on it. Type "01" adds only face_money;
        // any other type adds name, id_card and pic, and leaves face_money out.
        if (type.equals("01")) {
            map.put("face_money", face_money);
        } else {
            map.put("name", name);
            map.put("id_card", id_card);
            map.put("pic", pic);
        }
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/face/v1/view/insert", callback);
    }

    @Override
    public void update(String uid, String code, String type, String name, String ic_card, String pic, String face_money, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Same shape as insert, but without estate_code.
        map.put("sign", MyUtil.getSignAsMD5("/api/face/v1/view/update"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("code", code);
        map.put("member_uid", uid);
        map.put("type", type);
        if (type.equals("01")) {
            map.put("face_money", face_money);
        } else {
            map.put("name", name);
            // The ic_card parameter is sent under the key id_card, the same key insert uses.
            map.put("id_card", ic_card);
            map.put("pic", pic);
        }
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/face/v1/view/update", callback);
    }

    @Override
    public void pay(String uid, String pay_amount, String name, String code, String customer_code, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/api/pay/v1/getFacePayAddress"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The phone comes from the application's current member, so a member must be loaded before
        // pay is called.
        map.put("phone", MyApplication.getApp().getMember().getPhone());
        map.put("pay_amount", pay_amount);
        map.put("product_name", name);
        // The code argument is sent as prepay_code, and name is sent as product_name.
        map.put("prepay_code", code);
        map.put("customer_code", customer_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/pay/v1/getFacePayAddress", callback);
    }

    @Override
    public void getFacePay(String uid, String payAmount, String productName, String code, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Unlike pay, this request sends neither phone nor customer_code.
        map.put("sign", MyUtil.getSignAsMD5("/api/weChatPay/v1/getFacePay"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("pay_amount", payAmount);
        map.put("product_name", productName);
        map.put("prepay_code", code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/weChatPay/v1/getFacePay", callback);
    }

    @Override
    public void getFaceAuditRecord(String uid, String faceAuditCode, String estateCode, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/api/face/v1/view/getFaceAuditRecord"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The camel-case argument is sent under the key faceAudit_code.
        map.put("faceAudit_code", faceAuditCode);
        map.put("estate_code", estateCode);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/face/v1/view/getFaceAuditRecord", callback);
    }
}
