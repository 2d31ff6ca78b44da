/*
 * Handles login, logout, registration, the property list and password reset, posting through
 * OkHttpUtil and reporting through AsyncCallback. Reply is the shared JSON handler reused by other
 * models in this package. It maps network failures, non-zero codes and malformed replies to
 * onError, and hands successful replies to onOk. keepMember stores the member, houses, door
 * devices and door type in MyApplication. login also stores the token and the uid that
 * HousekeepingModel.signMap reads for signed requests, so login must succeed before any signed
 * call.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.MyURL;
import com.dalriren.app.entity.Member;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IUserModel;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户：登录、登出、注册、物业列表、找回密码
 */
public class UserModel implements IUserModel {

    /**
     * 登录成功后保存登录状态、会员、房屋和门禁设备
     */
    @Override
    public void login(String account, String password, final IModel.AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        // The password is sent as its MD5 digest; register and forget hash it the same way.
        map.put("password", MyUtil.encryptionAsMD5(password));
        OkHttpUtil.getUtil().doPost(map, MyURL.LOGIN, new Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // Member data is stored first. If keepMember throws, the token, uid and login flag
                // below are not updated and Reply reports an error.
                Member member = keepMember(json);
                MyApplication app = MyApplication.getApp();
                app.updateData("login_status_4", json.getString("token"));
                // This uid is the one signMap puts in every later signed request.
                app.updateData("login_status_5", member.getUid().toString());
                app.updateData("login_status_1", true);
                callback.onSuccess(member);
            }
        });
    }

    /**
     * 把回复中的会员、房屋、门禁设备及其厂商（TYPE）存入 MyApplication（登录和刷新会员共用）
     */
    static Member keepMember(JSONObject json) throws JSONException {
        // Each key read here is required. The first missing one throws JSONException and leaves
        // the earlier setters applied; for example, a reply without houses still stores the
        // member.
        Member member = JSONParser.parseMember(json.getJSONObject("member"));
        MyApplication app = MyApplication.getApp();
        app.setMember(member);
        app.setHouses(JSONParser.parseHouses(json.getJSONArray("houses")));
        app.setEquipment(JSONParser.parseEquipment(json.getJSONArray("equipments")));
        // door_type is kept in the public TYPE field, which logout resets to an empty string.
        app.TYPE = json.getString("door_type");
        return member;
    }

    /**
     * 登出：清除登录状态和缓存
     */
    @Override
    public void logout(final IModel.AsyncCallback callback) {
        // Logout is itself signed, so it uses the uid still stored from login.
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_LOGOUT);
        OkHttpUtil.getUtil().doPost(map, MyURL.LOGOUT, new Reply(callback) {
            @Override
            void onOk(JSONObject json) {
                // Local state is cleared only after the server answers with code 0. On failure the
                // user stays logged in locally.
                MyApplication app = MyApplication.getApp();
                app.updateData("login_status_1", false);
                app.updateData("login_status_4", "");
                app.updateData("login_status_5", "");
                app.setMember(null);
                app.setHouses(new ArrayList<>());
                app.setEquipment(new ArrayList<>());
                app.TYPE = "";
                // The ACache store for the application context is emptied as well.
                ACache.get(MyApplication.getContext()).clear();
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void register(String phone, String password, String appCode, String code, final IModel.AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MyUtil.encryptionAsMD5(password));
        map.put("app_code", appCode);
        map.put("code", code);
        OkHttpUtil.getUtil().doPost(map, MyURL.REGISTER_AS_PHONE, new Reply(callback) {
            @Override
            void onOk(JSONObject json) {
                callback.onSuccess(json.toString());
            }
        });
    }

    /**
     * 物业列表
     */
    @Override
    public void getCode(final IModel.AsyncCallback callback) {
        // The request is sent with an empty map: no timestamp, uid or sign.
        OkHttpUtil.getUtil().doPost(new HashMap<String, String>(), MyURL.getCode, new Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                callback.onSuccess(JSONParser.parseCustomers(json.getJSONArray("customers")));
            }
        });
    }

    @Override
    public void forget(String phone, String password, String code, final IModel.AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MyUtil.encryptionAsMD5(password));
        map.put("code", code);
        OkHttpUtil.getUtil().doPost(map, MyURL.FORGET_PWD, new Reply(callback) {
            @Override
            void onOk(JSONObject json) {
                callback.onSuccess(json.toString());
            }
        });
    }

    /**
     * code 为 0 时交给 onOk，否则把服务器的 message 交给 onError
     */
    abstract static class Reply implements Callback {
        /**
         * Every error goes to this callback; subclasses report success on the callback they
         * captured themselves.
         */
        private final IModel.AsyncCallback callback;

        Reply(IModel.AsyncCallback callback) {
            this.callback = callback;
        }

        abstract void onOk(JSONObject json) throws JSONException;

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onError("网络连接失败......请稍后重试");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // A body that is not a JSON object throws JSONException and ends in the generic
                // error below.
                JSONObject json = new JSONObject(response.body().string());
                LogUtil.E(json.toString());
                // A missing code key also throws and is reported as the generic error.
                if (json.getInt("code") == 0) {
                    // A JSONException thrown inside onOk is caught below too, so a parse failure
                    // in a subclass reaches onError instead of escaping.
                    onOk(json);
                } else {
                    callback.onError(json.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("服务器繁忙.请稍后重试......");
            }
        }
    }
}
