/*
 * Sends signed form posts to the server's owner and property endpoints and turns the JSON replies
 * into entity lists or error strings. Each method fills a map with the cached uid, an MD5
 * signature built from the endpoint path and the current time in milliseconds, adds its own
 * parameters and posts the map through OkHttpUtil. Most methods parse the reply themselves and
 * report through IModel.AsyncCallback: a parsed list for lookups, null for write-style calls, or a
 * message. The last four pass the caller's okhttp Callback straight to the post and leave all
 * parsing to the caller. The lookups follow a chain of codes: estates, buildings of an estate,
 * elements of a building, then houses of a building element.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Buildings;
import com.dalriren.app.entity.Elements;
import com.dalriren.app.entity.Estates;
import com.dalriren.app.entity.HotLine;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.model.IHouseModel;
import com.dalriren.app.model.IModel;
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

public class HouseModel implements IHouseModel {
    /**
     * Read once, when the instance is constructed, so every request from this object sends that
     * value even if the stored value changes later; if getData returns null, the toString call
     * throws NullPointerException and construction fails.
     */
    private String uid = MyApplication.getApp().getData("login_status_5").toString();
    /**
     * sign and map are instance fields that the first eight methods overwrite on each call;
     * deleteOwner and the four raw-Callback methods build a local map instead.
     */
    private String sign;
    private Map<String, String> map;
    /**
     * Member-type codes that getFamily and getGuest send as user_type. authOwner sends "01"
     * inline, and addOwner takes its type from the caller.
     */
    private static final String USER_TYPE_FAMILY = "02";
    private static final String USER_TYPE_GUEST = "03";

    @Override
    public void getEstates(String customerCode, final IModel.AsyncCallback callback) {
        // getSignAsMD5 receives only the path string; no request parameter or timestamp is passed
        // into it.
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getEstates");

        // A fresh map for each call, so parameters from an earlier request never carry over into
        // this one.
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("customer_code", customerCode);

        // The URL path must match the path signed above; change both together, or the signature
        // covers a different endpoint.
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getEstates", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures (no connection, timeout) give a fixed network-failure message
                // instead of a server message.
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only JSONException is caught here; an IOException while reading the body leaves
                // onResponse, so in that case this method calls neither onSuccess nor onError.
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("小区信息:" + object.toString());
                    // Trace: {"code":0,"estates":[...]} yields the parsed list;
                    // {"code":3,"message":"x"} yields "x". A reply without "code" makes getInt
                    // throw, and control goes to the catch with the parse-failure message.
                    if (object.getInt("code") == 0) {
                        JSONArray estates = object.getJSONArray("estates");
                        List<Estates> list = JSONParser.parseEstate(estates);
                        callback.onSuccess(list);
                    } else {
                        // If a non-zero reply has no "message", getString throws JSONException and
                        // the caller receives the parse-failure message instead.
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getHotLine(String estatesCode, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/property/v1/view/getHotlines");

        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The key here is the plural estate_codes, while getBuildings sends the singular
        // estate_code.
        map.put("estate_codes", estatesCode);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/property/v1/view/getHotlines", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E("物业热线:" + json.toString());
                    // Same three outcomes as getEstates: code 0 gives the parsed hotline list,
                    // another code gives the server message, and a missing field gives the
                    // parse-failure message.
                    if (json.getInt("code") == 0) {
                        JSONArray hotLines = json.getJSONArray("hotlines");
                        List<HotLine> list = JSONParser.parseHotLine(hotLines);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getBuildings(String estatesCode, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getBuildings");

        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Input is an estate code; the reply's "buildings" array supplies the building codes that
        // getBuildingElements and getHouses take.
        map.put("estate_code", estatesCode);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getBuildings", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("楼幢信息:" + object.toString());
                    // A code of 0 with no "buildings" array still throws in getJSONArray and ends
                    // in the parse-failure message rather than an empty list.
                    if (object.getInt("code") == 0) {
                        JSONArray buildings = object.getJSONArray("buildings");
                        List<Buildings> list = JSONParser.parseBuild(buildings);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getBuildingElements(String buildCode, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getBuildingElements");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Same building code as getHouses; the elements returned here supply its second argument.
        map.put("building_code", buildCode);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getBuildingElements", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("单元信息:" + object.toString());
                    // Success passes the parsed element list; any other code passes the server's
                    // message text.
                    if (object.getInt("code") == 0) {
                        JSONArray elements = object.getJSONArray("elements");
                        List<Elements> list = JSONParser.parseElement(elements);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getHouses(String buildCode, String buildingElement, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getHouses");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("building_code", buildCode);
        // Both keys are needed: houses are looked up by building and element together.
        map.put("building_element", buildingElement);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getHouses", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("房屋信息:" + object.toString());
                    // The list passed to onSuccess comes entirely from JSONParser.parseHouses;
                    // this method adds no filtering.
                    if (object.getInt("code") == 0) {
                        JSONArray houses = object.getJSONArray("houses");
                        List<Houses> list = JSONParser.parseHouses(houses);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void authOwner(String houseCode, String name, String id_card, String phone, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/ownerAuth");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // user_type is fixed to "01" here; addOwner posts to the same ownerAuth endpoint but takes
        // user_type from its caller and also sends authCode.
        map.put("user_type", "01");
        map.put("house_code", houseCode);
        map.put("name", name);
        map.put("phone", phone);
        map.put("identity_card", id_card);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/ownerAuth", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("业主认证:" + object.toString());
                    // Success carries no data, so onSuccess receives null; callers must not expect
                    // a list from this call.
                    if (object.getInt("code") == 0) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getFamily(String houseCode, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getMembers");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // This endpoint takes the key houseCode in camel case, while the other house calls send
        // house_code.
        map.put("houseCode", houseCode);
        // getFamily and getGuest differ only in this value and their log tag; both post to
        // getMembers and parse a "members" array.
        map.put("user_type", USER_TYPE_FAMILY);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getMembers", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("获取家属:" + object.toString());
                    if (object.getInt("code") == 0) {
                        JSONArray members = object.getJSONArray("members");
                        List<Member> list = JSONParser.parseMember(members);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getGuest(String houseCode, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getMembers");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("houseCode", houseCode);
        // USER_TYPE_GUEST selects the other member group from the same getMembers endpoint.
        map.put("user_type", USER_TYPE_GUEST);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getMembers", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("获取租客:" + object.toString());
                    // Parsing matches getFamily, so both return List<Member> and callers tell the
                    // groups apart only by which method they called.
                    if (object.getInt("code") == 0) {
                        JSONArray members = object.getJSONArray("members");
                        List<Member> list = JSONParser.parseMember(members);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void addOwner(String house_code, String name, String phone, String code, String id_card, String user_type, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/ownerAuth");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("house_code", house_code);
        map.put("name", name);
        map.put("phone", phone);
        // authCode is sent only by this method; authOwner posts to the same endpoint without it.
        map.put("authCode", code);
        map.put("identity_card", id_card);
        // With user_type "01" and no authCode, the body matches authOwner except for that missing
        // key.
        map.put("user_type", user_type);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/ownerAuth", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("添加成员:" + object.toString());
                    if (object.getInt("code") == 0) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void deleteOwner(String member_uid, String house_code, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/deleteOwners");
        // This local map shadows the field, so this call leaves the shared map field as it was.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("member_uid", member_uid);
        map.put("house_code", house_code);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/deleteOwners", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtil.E("删除成员:" + object.toString());
                    // Unlike the other parsed calls, a non-zero code here gives a fixed
                    // operation-failed message, and the server's message is not shown.
                    if (object.getInt("code") == 0) {
                        callback.onSuccess(null);
                    }else {
                        callback.onError("操作失败...");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }
        });
    }

    @Override
    public void getOwnerName(String house_code, Callback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getOwner");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("house_code", house_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getOwner", callback);
    }

    @Override
    public void getAuditOwners(String member_uid, Callback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/getAuditOwners");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("member_uid", member_uid);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/getAuditOwners", callback);
    }

    @Override
    public void updateAuditOwners(String member_uid, String house_code, Callback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/updateAuditOwners");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("member_uid", member_uid);
        map.put("house_code", house_code);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/updateAuditOwners", callback);
    }

    @Override
    public void deleteAuditOwners(String id, Callback callback) {
        sign = MyUtil.getSignAsMD5("/api/owner/v1/deleteAuditOwners");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("id", id);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/owner/v1/deleteAuditOwners", callback);
    }
}
