/*
 * Requests the points-redemption goods list and places a redemption order against an unsigned API.
 * Both methods post plain forms and leave each reply to the raw OkHttp Callback. Every form
 * carries the current time in milliseconds under time.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.model.IPointsMallModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 积分商城
 */
public class PointsMallModel implements IPointsMallModel {
    /**
     * Both endpoints are appended to this base, giving /redeem and /redeem_order.
     */
    private static final String baseUrl = "https://admin.example/api";

    public PointsMallModel() {
    }

    @Override
    public void getPointsGoods(Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(System.currentTimeMillis()));
        OkHttpUtil.getUtil().doPost(map, baseUrl+"/redeem", callback);
    }

    @Override
    public void orderPointsGoods(String JF_code, String code, String account, String specCode, String buy_num, String addressCode, String integral_code, String uid, String merchantCode, String goodsName, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("JF_code", JF_code);
        map.put("code", code);
        map.put("account", account);
        map.put("specCode", specCode);
        map.put("buy_num", buy_num);
        map.put("addressCode", addressCode);
        map.put("integral_code", integral_code);
        map.put("uid", uid);
        map.put("merchantCode", merchantCode);
        map.put("goodsName", goodsName);
        OkHttpUtil.getUtil().doPost(map, baseUrl+"/redeem_order", callback);
    }
}
