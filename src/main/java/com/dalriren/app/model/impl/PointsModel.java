/*
 * Talks to the signed points API: it reads the user's current points status, lists point-exchange
 * entries, reads point records, posts a sign-in and updates an exchange entry. Each method signs
 * its endpoint path with MyUtil and posts uid, sign and a millisecond timestamp plus its own
 * fields. It then turns the JSON reply into a call on the caller's AsyncCallback. getIntegral
 * takes the uid as an argument, while the other four methods read it from the application's
 * current Member at call time. The map field is replaced at the start of every call, so it holds
 * only the latest form.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PointsExchange;
import com.dalriren.app.entity.PointsRecord;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPointsModel;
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
 * 积分商城model层
 *
 */
public class PointsModel implements IPointsModel {
    /**
     * Shared by all methods and reassigned on each request; sign, by contrast, is a local in every
     * method.
     */
    private Map<String, String> map;

    public PointsModel() {
    }

    @Override
    public void getIntegral(int uid, final IModel.AsyncCallback callback) {
        // The signed path and the posted URL name the same endpoint and must change together.
        String sign = MyUtil.getSignAsMD5("/api/integral/v1/view/getIntegral");
        map = new HashMap<>();
        // The int uid is sent as its decimal string, so 1024 becomes "1024".
        map.put("uid", Integer.toString(uid));
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/integral/v1/view/getIntegral", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("获得用户目前积分:" + json.toString());
                    // A missing or non-numeric code throws JSONException and is reported as a
                    // parse failure.
                    if (json.getInt("code") == 0) {
                        JSONObject object = json.getJSONObject("data");
                        // Here data is a single object, not an array, and it is parsed into one
                        // PointsStatus for the caller.
                        PointsStatus pointsStatus = JSONParser.parsePointsStatus(object);
                        callback.onSuccess(pointsStatus);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getIntegralExchanges(final IModel.AsyncCallback callback) {
        String sign = MyUtil.getSignAsMD5("/api/integralExchange/v1/view/getIntegralExchanges");
        map = new HashMap<>();
        // The uid is taken from the current Member; if getMember returns null, getUid throws
        // NullPointerException before anything is posted.
        Member member = MyApplication.getApp().getMember();
        map.put("uid", Integer.toString(member.getUid()));
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/integralExchange/v1/view/getIntegralExchanges", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("积分列表:" + json.toString());
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("data");
                        // Entries under data are parsed into PointsExchange items and passed on
                        // without filtering.
                        List<PointsExchange> list = JSONParser.parsePointsExchange(array);
                        callback.onSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getIntegralRecord(String integralCode, final IModel.AsyncCallback callback) {
        String sign = MyUtil.getSignAsMD5("/api/integral/v1/view/getIntegralRecord");
        map = new HashMap<>();
        Member member = MyApplication.getApp().getMember();
        // The caller's integral code is posted unchanged, next to the uid of the current Member.
        map.put("integral_code", integralCode);
        map.put("uid", Integer.toString(member.getUid()));
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/integral/v1/view/getIntegralRecord", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("积分记录:" + json.toString());
                    if (json.getInt("code") == 0) {
                        JSONArray array = json.getJSONArray("data");
                        // Records are delivered as parsed, in the order JSONParser returns them.
                        List<PointsRecord> list = JSONParser.parsePointsRecord(array);
                        callback.onSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void signIn(String integralCode, String integral, String signIn_day, final IModel.AsyncCallback callback) {
        String sign = MyUtil.getSignAsMD5("/api/integral/v1/view/signIn");
        map = new HashMap<>();
        Member member = MyApplication.getApp().getMember();
        map.put("integral_code", integralCode);
        map.put("integral", integral);
        map.put("signIn_day", signIn_day);
        map.put("uid", Integer.toString(member.getUid()));
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/integral/v1/view/signIn", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        // Success carries null, so callers get no result object from onSuccess
                        // here.
                        callback.onSuccess(null);
                    } else {
                        callback.onError("签到失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void update(String integralCode, String integral, String type, String describeType, String integralDescribe, String estateCode, String timeType, String time, final IModel.AsyncCallback callback) {
        String sign = MyUtil.getSignAsMD5("/api/integralExchange/v1/view/update");
        map = new HashMap<>();
        Member member = MyApplication.getApp().getMember();
        map.put("uid", Integer.toString(member.getUid()));
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("integral_code", integralCode);
        map.put("integral", integral);
        map.put("type", type);
        map.put("describe_type", describeType);
        map.put("integral_describe", integralDescribe);
        map.put("estate_code", estateCode);
        map.put("time_type", timeType);
        map.put("time", time);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/integralExchange/v1/view/update", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        // As in signIn, success carries null, and any non-zero code gives the
                        // generic operation-failure message.
                        callback.onSuccess(null);
                    } else {
                        callback.onError("操作失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }
}
