/*
 * Loads the user's fuel cards and submits a card application to a signed API, reporting results
 * through the caller's AsyncCallback. The uid is read once in the constructor and reused by both
 * requests, while sign and map are rebuilt on each call from the endpoint path and the current
 * time. A reply counts as success only when code is 0. Transport errors, other codes and
 * unparseable JSON each map to their own fixed message.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.PetrolCard;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPetrolModel;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油卡
 */
public class PetrolModel implements IPetrolModel {
    private String uid, sign;
    private Map<String, String> map;

    /**
     * A model created before the stored login value changes keeps sending the old uid, and a null
     * value under this key throws NullPointerException during construction.
     */
    public PetrolModel() {
        uid = MyApplication.getApp().getData("login_status_5").toString();
    }

    @Override
    public void getCard(final IModel.AsyncCallback callback) {
        // The signed path matches the path of the URL posted to below; submit follows the same
        // pairing.
        sign = MyUtil.getSignAsMD5("/api/oilcard/v1/view/getOilCards");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // One request asks for at most 100 cards from offset 0, and no further pages are
        // requested.
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(100));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/oilcard/v1/view/getOilCards", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not a JSON object, or that has no numeric code, throws
                    // JSONException and ends in the parse-failure message.
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E(json.toString());
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("oilCards");
                        List<PetrolCard> list = JSONParser.parsePetrolCard(array);
                        // The list from parsePetrolCard is passed on as it is, including when it
                        // is empty.
                        callback.onSuccess(list);
                    } else {
                        callback.onError("获取加油卡失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void submit(String name, String phone, String address, int card_id, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/oilcard/v1/view/insert");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        // The int card id is sent as its decimal string, so 7 becomes "7".
        map.put("oil_card_id", String.valueOf(card_id));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/oilcard/v1/view/insert", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E(json.toString());
                    if (json.getInt("code") == 0) {
                        // Success carries Boolean true rather than data; the rest of the reply is
                        // only logged.
                        callback.onSuccess(true);
                    } else {
                        callback.onError("提交失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }
}
