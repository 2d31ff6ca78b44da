/*
 * Asks the server for a mall page address built from the member's account, app code, property
 * code, avatar and nickname, and reports the result through AsyncCallback. It parses the reply
 * with its own Callback instead of UserModel.Reply, so its network and parse-failure messages are
 * set here.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IMallModel;
import com.dalriren.app.util.OkHttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城地址的model实现类：服务器按会员信息给出商城页面地址
 */
public class MallModel implements IMallModel {
    @Override
    public void getMallUrl(String account, String appCode, String customerCode, String headPortrait, String nickName,
                           final AsyncCallback callback) {
        // The request is unsigned: only a timestamp and the member fields below are sent.
        Map<String, String> map = HousekeepingModel.map();
        map.put("account", account);
        map.put("app_code", appCode);
        map.put("customer_code", customerCode);
        map.put("head_portrait", headPortrait);
        map.put("nick_name", nickName);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_MALL_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A code of 0 means success, and the data value is returned as text. Any other
                    // code passes the server's message to onError.
                    if (json.getInt("code") == 0) {
                        callback.onSuccess(json.getString("data"));
                    } else {
                        callback.onError(json.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, data or message, ends here with
                    // a generic error.
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }
}
