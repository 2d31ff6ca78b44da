/*
 * Requests an SMS verification code for a phone number under an app code and reports the outcome
 * through UserModel.Reply.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.ISmsModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送短信验证码
 */
public class SmsModel implements ISmsModel {
    @Override
    public void sendSmsCode(String appCode, String phone, final IModel.AsyncCallback callback) {
        // No timestamp or sign is added: the map holds only app_code and phone.
        Map<String, String> map = new HashMap<>();
        map.put("app_code", appCode);
        map.put("phone", phone);
        OkHttpUtil.getUtil().doPost(map, MyURL.SEND_PHONE_CODE, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) {
                // The whole reply is passed on as JSON text.
                callback.onSuccess(json.toString());
            }
        });
    }
}
