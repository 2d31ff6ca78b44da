/*
 * Loads driving-school campuses and licence types and submits sign-ups, reporting results through
 * AsyncCallback. Both requests are signed and share a Callback built by reply. Its giveJson flag
 * decides what a successful reply delivers.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.ISignUpModel;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学车报名：校区与驾照类型、提交报名
 */
public class SignUpModel implements ISignUpModel {

    /** 参数依 SignUpPresenter 的顺序：姓名、电话、校区ID、驾照类型ID、价格、物业编号 */
    @Override
    public void signUp(String name, String phone, String campusId, String typeId, String price, String customerCode, final IModel.AsyncCallback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_SIGN_UP_INSERT);
        map.put("name", name);
        map.put("phone", phone);
        map.put("campus_id", campusId);
        // The licence type id is sent under the key driv_id.
        map.put("driv_id", typeId);
        map.put("price", price);
        map.put("customer_code", customerCode);
        OkHttpUtil.getUtil().doPost(map, MyURL.SIGN_UP_INSERT, reply(callback, false));
    }

    /** 成功时交回整段 JSON 文本（含 campus、drivs 两个数组） */
    @Override
    public void getData(final IModel.AsyncCallback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.signMap(MyURL.SIGN_GET_SIGN_UP_DATA), MyURL.GET_SIGN_UP_DATA, reply(callback, true));
    }

    /**
     * A new Callback is built per request. With giveJson true the whole reply is passed as JSON
     * text; with false, Boolean true is passed. So signUp callers get true and getData callers get
     * text.
     */
    private Callback reply(final IModel.AsyncCallback callback, final boolean giveJson) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Every parsed reply is logged, failures included, before its code is checked.
                    LogUtil.E("学车报名:" + json.toString());
                    // Code 0 means success; any other code forwards the server's message.
                    if (json.getInt("code") == 0) {
                        callback.onSuccess(giveJson ? json.toString() : true);
                    } else {
                        callback.onError(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This is also reached when code or message is missing from the reply.
                    callback.onError("服务器数据异常，请稍后重试");
                }
            }
        };
    }
}
