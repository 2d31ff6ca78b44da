/*
 * Builds form maps for address and region requests and posts them through OkHttpUtil with the
 * caller's Callback. Each public method fills its own keys, then post adds the entries from
 * HousekeepingModel.signMap for the matching SIGN_ constant. The signing path and the request URL
 * are passed separately, so each pair must stay matched.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IAddressModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 收货地址（按账号保存）及省、市、区、街道
 */
public class AddressModel implements IAddressModel {

    @Override
    public void addAddress(String account, String name, String phone, String provinceId, String cityId, String areaId,
                           String streetId, String house, int isDefault, Callback callback) {
        Map<String, String> map = address(account, name, phone, provinceId, cityId, areaId, streetId, house, isDefault);
        post(map, MyURL.INSERT_ADDRESS, MyURL.SIGN_INSERT_ADDRESS, callback);
    }

    @Override
    public void updateAddress(String code, String account, String name, String phone, String provinceId, String cityId,
                              String areaId, String streetId, String house, int isDefault, Callback callback) {
        Map<String, String> map = address(account, name, phone, provinceId, cityId, areaId, streetId, house, isDefault);
        // The update reuses the add form and adds only the address's code, so both requests carry
        // the same fields.
        map.put("code", code);
        post(map, MyURL.UPDATE_ADDRESS, MyURL.SIGN_UPDATE_ADDRESS, callback);
    }

    @Override
    public void deleteAddress(String account, String addressCode, Callback callback) {
        // The delete sends just the account and the address code under the key code.
        Map<String, String> map = one("account", account);
        map.put("code", addressCode);
        post(map, MyURL.DELETE_ADDRESS, MyURL.SIGN_DELETE_ADDRESS, callback);
    }

    @Override
    public void getAddress(String account, Callback callback) {
        post(one("account", account), MyURL.GET_ADDRESS, MyURL.SIGN_GET_ADDRESS, callback);
    }

    @Override
    public void getProvince(Callback callback) {
        // The province list takes no parameters, so the map starts empty and holds only the
        // signing entries.
        post(new HashMap<String, String>(), MyURL.GET_PROVINCE, MyURL.SIGN_GET_PROVINCE, callback);
    }

    @Override
    public void getCity(String provinceId, Callback callback) {
        // Region lookups chain: each takes the id chosen at the level above, under that level's
        // key.
        post(one("province_id", provinceId), MyURL.GET_CITY, MyURL.SIGN_GET_CITY, callback);
    }

    @Override
    public void getArea(String cityId, Callback callback) {
        post(one("city_id", cityId), MyURL.GET_AREA, MyURL.SIGN_GET_AREA, callback);
    }

    @Override
    public void getStreet(String areaId, Callback callback) {
        post(one("area_id", areaId), MyURL.GET_STREET, MyURL.SIGN_GET_STREET, callback);
    }

    /** 地址表单；修改时未重新选择的地区 id 为 null，不发送 */
    private Map<String, String> address(String account, String name, String phone, String provinceId, String cityId,
                                        String areaId, String streetId, String house, int isDefault) {
        Map<String, String> map = one("account", account);
        map.put("name", name);
        map.put("phone", phone);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("area_id", areaId);
        map.put("street_id", streetId);
        map.put("house", house);
        // The default flag is sent as decimal text, so 1 becomes "1".
        map.put("is_default", String.valueOf(isDefault));
        return map;
    }

    /**
     * Returns a new mutable HashMap on each call so that callers can keep adding keys.
     */
    private static Map<String, String> one(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private void post(Map<String, String> map, String url, String signUrl, Callback callback) {
        // Signing entries are added last, so any with the same key replace values already in the
        // form.
        map.putAll(HousekeepingModel.signMap(signUrl));
        OkHttpUtil.getUtil().doPost(map, url, callback);
    }
}
