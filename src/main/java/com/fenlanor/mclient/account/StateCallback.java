package com.fenlanor.mclient.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the cloud's reply envelope {"code":200,"msg":"...","data":...} for a listener (which may be null):
 * code 200 hands on the data (a JSON text, or the text itself), any other code or a transport failure
 * hands on the code and message. Runs on the HTTP thread.
 */
public class StateCallback implements Callback {
    private final ZghlStateListener listener;

    public StateCallback(ZghlStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.e("http", "failure: " + e);
        if (listener != null) {
            listener.onError(-1, "NET_ERROR " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        LogUtil.e("http", response.request().url() + " -> " + response.code() + " " + body);
        JSONObject reply = null;
        try {
            reply = JSON.parseObject(body);
        } catch (Exception e) {
            LogUtil.e("http", "not json: " + e);
        }
        if (listener == null) {
            return;
        }
        if (reply == null) {
            listener.onError(response.code(), "DATA_ERROR");
            return;
        }
        int code = reply.getIntValue("code");
        if (code == 200) {
            Object data = reply.get("data");
            listener.onSuccess(code, data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data));
        } else {
            listener.onError(code, reply.getString("msg"));
        }
    }
}
