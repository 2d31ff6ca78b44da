/*
 * Loads community posts and their comments, adds comments and posts, and deletes posts, all
 * through signed form requests that use the uid captured at construction. getForum, getComments
 * and both insertComment overloads parse the response themselves. A code of 0 leads to
 * AsyncCallback.onSuccess, with a parsed list or null; any other code, a JSON error or a network
 * failure leads to onError with a message. insert and delete pass the raw Callback through
 * instead. Every method assigns new values to the shared sign and map fields before filling them.
 */
package com.dalriren.app.model.impl;

import android.support.annotation.Nullable;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Comments;
import com.dalriren.app.entity.Community;
import com.dalriren.app.model.IForumModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.util.JSONParser;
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
 * 实现类
 */
public class ForumModel implements IForumModel {
    /**
     * Reassigned by every request method rather than being local, so the latest call's map and
     * sign replace the previous ones.
     */
    private Map<String, String> map;
    private String sign;
    private String uid;

    public ForumModel() {
        // The "login_status_5" value must be present at construction, because toString is called
        // on it.
        uid = MyApplication.getApp().getData("login_status_5").toString();
    }


    @Override
    public void getForum(String customerCode, Integer limit, Integer offset, final IModel.AsyncCallback callback) {
        // The sign is computed from the API path alone, and that path matches the URL posted to
        // below.
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/getCommunitys");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("customerCode", customerCode);
        // Because limit is an Integer, a null here becomes the string "null", not an error.
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/getCommunitys", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the caller only as this fixed message; the IOException
                // itself is dropped.
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body. An IOException from it is thrown out of
                    // onResponse and does not reach callback.
                    JSONObject object = new JSONObject(response.body().string());
                    // A code of 0 is the only success case. A missing code key throws
                    // JSONException and ends in onError.
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("communitys");
                        // The communitys array is turned into Community entities by JSONParser
                        // before being delivered.
                        List<Community> list = JSONParser.parseCommunity(array);
                        callback.onSuccess(list);
                    } else {
                        callback.onError("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    // Parse errors and non-zero codes both lead to the same onError message, so
                    // the caller cannot tell them apart.
                    e.printStackTrace();
                    callback.onError("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void getComments(String communityId, Integer limit, Integer offset, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/getCommunityComments");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The key uses snake case here, while getForum sends customerCode in camel case.
        map.put("community_id", communityId);
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/getCommunityComments", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("comments");
                        // The comments array is parsed into Comments entities; a missing array key
                        // ends in onError through the catch.
                        List<Comments> list = JSONParser.parseComments(array);
                        callback.onSuccess(list);
                    } else {
                        callback.onError("数据获取失败......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void insertComment(String community_id, String reply_comment, String member_uid, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/insertComment");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("community_id", community_id);
        map.put("reply_comment", reply_comment);
        map.put("member_uid", member_uid);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/insertComment", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 0) {
                        // Success carries no data, so the caller receives null.
                        callback.onSuccess(null);
                    } else {
                        callback.onError("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    /**
     * Reply form of insertComment: it posts to the same endpoint and adds comment_id and
     * to_member_uid, so the comment is tied to an earlier comment and its author.
     */
    @Override
    public void insertComment(String comment_id, String community_id, String reply_comment, String member_uid, String to_member_uid, final IModel.AsyncCallback callback) {
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/insertComment");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("comment_id", comment_id);
        map.put("community_id", community_id);
        map.put("reply_comment", reply_comment);
        map.put("member_uid", member_uid);
        map.put("to_member_uid", to_member_uid);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/insertComment", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 0) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void insert(String context, String customer_code, String member_uid, @Nullable List<String> list, Callback callback) {
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/insert");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("context", context);
        map.put("customer_code", customer_code);
        map.put("member_uid", member_uid);

        // A null or empty list sends the post without any pic keys.
        if (list == null || list.isEmpty() || list.size() == 0) {
            OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/insert", callback);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Picture keys are numbered from 1. For example, the list ["a", "b"] adds pic1=a
                // and pic2=b.
                map.put("pic" + (i + 1), list.get(i));
            }
            OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/insert", callback);
        }
    }

    @Override
    public void delete(String id, Callback callback) {
        // Deletes a post by its id; the response goes to the caller's Callback without a code
        // check.
        sign = MyUtil.getSignAsMD5("/api/community/v1/view/deleteCommunity");
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("id", id);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/community/v1/view/deleteCommunity", callback);
    }
}
