/*
 * Refreshes the logged-in member's data and updates the avatar, nickname or signature through
 * signed posts. getMember reuses UserModel.keepMember, so a refresh stores the same member,
 * houses, door devices and door type that login stores.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IMineModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：刷新会员信息（会员、房屋、门禁设备），修改头像、昵称、签名
 */
public class MineModel implements IMineModel {

    /**
     * 先把会员、房屋和设备存入 MyApplication，再回调：调用方从 MyApplication 重新读取
     */
    @Override
    public void getMember(final IModel.AsyncCallback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_GET_USER_MEMBER_INFO);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_USER_MEMBER_INFO, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // keepMember stores everything before it returns, so MyApplication already holds
                // the new data when onSuccess runs. A missing key aborts with onError, possibly
                // after part of the data has been stored.
                callback.onSuccess(UserModel.keepMember(json));
            }
        });
    }

    /**
     * type 1 头像（上传后的文件路径），2 昵称，3 签名
     */
    @Override
    public void updateMember(int type, int uid, String data, Callback callback) {
        String url, sign, key;
        // Any type other than 1 or 2, for example 0 or 4, falls through to the signature update.
        switch (type) {
            case 1:
                url = MyURL.UPDATE_USER_HP;
                sign = MyURL.SIGN_UPDATE_USER_HP;
                key = "head_portrait";
                break;
            case 2:
                url = MyURL.UPDATE_USER_NICKNAME;
                sign = MyURL.SIGN_UPDATE_USER_NICKNAME;
                key = "nick_name";
                break;
            default:
                url = MyURL.UPDATE_USER_SIGNATURE;
                sign = MyURL.SIGN_UPDATE_USER_SIGNATURE;
                key = "signature";
                break;
        }
        Map<String, String> map = HousekeepingModel.signMap(sign);
        // The passed uid replaces the logged-in uid that signMap put in the map. The sign depends
        // only on the chosen sign constant.
        map.put("uid", String.valueOf(uid));
        map.put(key, data);
        OkHttpUtil.getUtil().doPost(map, url, callback);
    }
}
