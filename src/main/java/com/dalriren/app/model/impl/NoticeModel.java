/*
 * Fetches property announcements, older announcements and an advertisement image from a signed
 * API, and queries nearby shops from a second service. The three signed methods build the same
 * form: a uid read from application data under "login_status_5", an MD5 sign of the endpoint path,
 * the current time in milliseconds and the customer code. Each then posts the form and turns the
 * JSON reply into a call on the caller's AsyncCallback. The uid, sign and map fields are
 * reassigned at the start of every request, so they hold only the values of the latest call.
 * getNotice also writes its results to ACache under two keys, while getNearbyShop passes the raw
 * OkHttp Callback through unparsed.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Notice;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.INoticeModel;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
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
 * 物业公告
 */
public class NoticeModel implements INoticeModel {
    /**
     * Reassigned by each request rather than kept between calls; the response handlers never read
     * them.
     */
    private String uid, sign;
    private Map<String, String> map;

    @Override
    public void getNotice(final String customer_code, final IModel.AsyncCallback callback) {
        // If getData returns null for this key, toString throws NullPointerException here and no
        // request is sent.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        // The signed string is the same path the form is posted to below, so change both together
        // when changing the endpoint.
        sign = MyUtil.getSignAsMD5("/api/property/v1/view/getAnnouncements");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("customer_code", customer_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/property/v1/view/getAnnouncements", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reaches the caller only as this fixed message; the
                // IOException itself is not passed on.
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read as one string, and text that is not a JSON object
                    // throws JSONException into the parse-failure branch.
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("物业公告:" + json.toString());
                    // getInt throws JSONException when code is absent or not numeric, so such a
                    // reply is reported as a parse failure; any other non-zero code is reported as
                    // a failed fetch.
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("announcements");
                        List<Notice> list = JSONParser.parseNotice(array);
                        // When the parser gives null or an empty list, nothing is written, so
                        // earlier cache entries stay until they expire, and the callback below
                        // still receives that null or empty value.
                        if (list != null && list.size() != 0) {
                            ArrayList<Notice> notices = new ArrayList<>();
                            // The cache receives an ArrayList copy, whatever List type the parser
                            // returned.
                            notices.addAll(list);
                            // cached for one day
                            ACache.get(MyApplication.getContext()).put("announcementsList", notices, 86400);
                            // Only the first notice is also cached on its own, converted to a
                            // string by JSONParser, under a separate key with the same lifetime.
                            Notice n = list.get(0);
                            String s = JSONParser.toStr(n);
                            ACache.get(MyApplication.getContext()).put("announcements", s, 86400);
                        }
                        // Runs after both cache writes, so code reading ACache inside onSuccess
                        // already sees the new entries.
                        callback.onSuccess(list);
                    } else {
                        callback.onError("获取公告失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getOldNotice(String customer_code, final IModel.AsyncCallback callback) {
        uid = MyApplication.getApp().getData("login_status_5").toString();
        sign = MyUtil.getSignAsMD5("/api/property/v1/view/getOldAnnouncements");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("customer_code", customer_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/property/v1/view/getOldAnnouncements", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Unlike getNotice, the list comes from the data key, and nothing is logged or
                    // cached.
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("data");
                        List<Notice> list = JSONParser.parseNotice(array);
                        callback.onSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getAD(final String customer_code, final IModel.AsyncCallback callback) {
        uid = MyApplication.getApp().getData("login_status_5").toString();
        sign = MyUtil.getSignAsMD5("/api/property/v1/view/getAppAdvertise");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("customer_code", customer_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/property/v1/view/getAppAdvertise", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("广告图片:" + json.toString());
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("appAdvertise");
                        if (array != null && array.length() != 0) {
                            // Only the pic string of the first advertisement is delivered; any
                            // further entries are ignored.
                            String s = array.getJSONObject(0).getString("pic");
                            callback.onSuccess(s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getNearbyShop(String lat, int page, Callback callback) {
        // Sends no uid, sign or customer code and uses time instead of timestamp; the passed
        // Callback must parse the reply itself.
        map = new HashMap<>();
        map.put("lat", lat);
        // Distance and limit are fixed at 10; only page varies from call to call.
        map.put("distance", "10");
        map.put("page", String.valueOf(page));
        map.put("limit", "10");
        map.put("time", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, "https://admin.example/api/NearbyShops", callback);
    }
}
