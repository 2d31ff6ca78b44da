package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Member;
import com.dalriren.app.model.IMineModel;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：会员信息（刷新会员、房屋和门禁设备后回调）、修改头像/昵称/签名
 */
public class MineModel implements IMineModel {

    @Override
    public void getMember(final AsyncCallback callback) {
        OkHttpUtil.getUtil().doPost(signed("/api/member/v1/getMemberInfo"),
                "http://203.0.113.10:8080/api/member/v1/getMemberInfo", new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                Member member = JSONParser.parseMember(json.getJSONObject("member"));
                MyApplication app = MyApplication.getApp();
                app.setMember(member);
                app.setHouses(JSONParser.parseHouses(json.getJSONArray("houses")));
                app.setEquipment(JSONParser.parseEquipment(json.getJSONArray("equipments")));
                callback.onSuccess(member);
            }
        });
    }

    /**
     * type 1 头像、2 昵称、3 签名
     */
    @Override
    public void updateMember(int type, int uid, String data, Callback callback) {
        String[] paths = {"/updateHport", "/updateNickName", "/updateSignature"};
        String[] keys = {"head_portrait", "nick_name", "signature"};
        String path = "/api/member/v1" + paths[type - 1];
        Map<String, String> map = signed(path);
        map.put("member_uid", String.valueOf(uid));
        map.put(keys[type - 1], data);
        OkHttpUtil.getUtil().doPost(map, "http://203.0.113.10:8080" + path, callback);
    }

    private static Map<String, String> signed(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getApp().getData("login_status_5").toString());
        map.put("sign", MyUtil.getSignAsMD5(path));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }
}
