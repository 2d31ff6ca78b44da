/*
 * Posts an account and a payment URL to a bind-card check endpoint with system fixed at 0, and
 * leaves the reply to the caller's OkHttp Callback.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.model.IPayModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 是否绑卡
 */
public class PayModel implements IPayModel {
    @Override
    public void isBingCard(String account, String url, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("payurl", url);
        map.put("system", String.valueOf(0));
        OkHttpUtil.getUtil().doPost(map, "https://admin.example/api/isbindcard", callback);
    }
}
