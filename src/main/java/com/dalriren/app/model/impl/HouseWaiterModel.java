/*
 * Fetches the housekeeping service list with one signed POST and parses the "HouseWiferys" array
 * into HouseWaiter objects, reporting the list or an error string through IModel.AsyncCallback.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.HouseWaiter;
import com.dalriren.app.model.IHouseWaiterModel;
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

public class HouseWaiterModel implements IHouseWaiterModel {
    @Override
    public void getHouseWaiter(final IModel.AsyncCallback callback) {
        // uid is read on every call instead of being cached in a field, so each request uses the
        // value stored at the moment of the call.
        String uid = MyApplication.getApp().getData("login_status_5").toString();
        String sign = MyUtil.getSignAsMD5("/api/housewifery/v1/view/getHouseWiferys");
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("sign",sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The URL path must match the path passed to getSignAsMD5 above.
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/housewifery/v1/view/getHouseWiferys", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E(json.toString());
                    if (json.getInt("code") == 0) {
                        // The key is case-sensitive: a reply with "housewiferys" in lower case
                        // throws JSONException and ends in the parse-failure message.
                        JSONArray housewiferys = json.getJSONArray("HouseWiferys");
                        List<HouseWaiter> list = JSONParser.parseHouseWaiter(housewiferys);
                        callback.onSuccess(list);
                    } else {
                        // A non-zero code gives a fixed retry message; the server's own message is
                        // not read.
                        callback.onError("获取数据失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("数据解析失败......请稍后重试");
                }
            }
        });
    }
}
