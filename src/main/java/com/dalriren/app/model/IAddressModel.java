/*
 * Address calls that return nothing and report through an OkHttp Callback. getCity, getArea and
 * getStreet each take the id of the level above, the same kind of ids that addAddress and
 * updateAddress accept.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface IAddressModel extends IModel {
    void addAddress(String account, String name, String phone, String provinceId, String cityId, String areaId, String streetId, String house, int isDefault, Callback callback);

    /**
     * Takes the same fields as addAddress, with code added first.
     */
    void updateAddress(String code, String account, String name, String phone, String provinceId, String cityId, String areaId, String streetId, String house, int isDefault, Callback callback);

    void deleteAddress(String account, String addressCode, Callback callback);

    void getAddress(String account, Callback callback);

    void getProvince(Callback callback);

    void getCity(String provinceId, Callback callback);

    void getArea(String cityId, Callback callback);

    void getStreet(String areaId, Callback callback);
}
