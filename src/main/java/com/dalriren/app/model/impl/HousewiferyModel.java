/*
 * Posts free-cleaning activity requests through OkHttpUtil, using HousekeepingModel's shared
 * parameter builders, and passes the OkHttp Callback straight back to the caller. Three calls are
 * signed with the logged-in uid; getActivitys sends only a timestamp.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IHousewiferyModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Callback;

/**
 * 家政活动（免费清洗）的model实现类
 */
public class HousewiferyModel implements IHousewiferyModel {

    @Override
    public void getHousewiferyActivityOrders(int memberUid, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_GET_HOUSEWIFERY_ORDERS);
        // The int uid is sent as its decimal string.
        map.put("member_uid", String.valueOf(memberUid));
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERY_ORDERS, callback);
    }

    @Override
    public void getHousewiferyOrders(String address, String phone, String name, String remark, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_HOUSEWIFERY_ORDERS);
        // member_uid repeats the logged-in uid that signMap just stored, so this order is placed
        // for the current user rather than for a passed-in uid.
        map.put("member_uid", map.get("uid"));
        map.put("address", address);
        map.put("phone", phone);
        map.put("name", name);
        map.put("remark", remark);
        OkHttpUtil.getUtil().doPost(map, MyURL.HOUSEWIFERY_ORDERS, callback);
    }

    @Override
    public void getActivitys(Callback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.map(), MyURL.GET_ACTIVITYS, callback);
    }

    @Override
    public void getHousewiferyActivitys(String customerCode, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_GET_HOUSEWIFERY_ACTIVITYS);
        map.put("customer_code", customerCode);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_HOUSEWIFERY_ACTIVITYS, callback);
    }
}
