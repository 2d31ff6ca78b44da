/*
 * Sends and lists property mailbox letters over signed posts, turning the server reply into
 * AsyncCallback results through UserModel.Reply. Reply handles network failures and non-zero
 * codes. Writing a letter reports success with null; reading parses the data field into a list of
 * MailBox.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.entity.MailBox;
import com.dalriren.app.model.IMailBoxModel;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业信箱：写信、我的信件（含物业回复）
 */
public class MailBoxModel implements IMailBoxModel {

    @Override
    public void writeMail(String content, String title, String customer_code, final AsyncCallback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_WRITE_EMAIL);
        map.put("title", title);
        map.put("content", content);
        map.put("customer_code", customer_code);
        OkHttpUtil.getUtil().doPost(map, MyURL.WRITE_EMAIL, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) {
                // Nothing in the reply body is passed on, so success is signalled with null.
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void getMail(final AsyncCallback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.signMap(MyURL.SIGN_GET_EMAIL_INFO), MyURL.GET_EMAIL_INFO, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // The anonymous TypeToken subclass keeps the List<MailBox> element type so
                // JSONParser can build MailBox items. A missing data key throws JSONException,
                // which Reply reports as an error.
                List<MailBox> list = JSONParser.toList(json.getString("data"), new TypeToken<List<MailBox>>() {
                });
                callback.onSuccess(list);
            }
        });
    }
}
