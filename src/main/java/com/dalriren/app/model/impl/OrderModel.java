/*
 * Fetches one page of mall orders for an account and hands the raw OkHttp reply to the caller.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.model.IOrderModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 商城订单（按账号、页码），应答交给调用方
 */
public class OrderModel implements IOrderModel {

    @Override
    public void getOrder(String account, int page, Callback callback) {
        // No timestamp, uid or sign is added here; only account and page are sent, with page as a
        // decimal string.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("page", String.valueOf(page));
        OkHttpUtil.getUtil().doPost(map, "https://admin.mall.example/mallall/queryorder", callback);
    }
}
