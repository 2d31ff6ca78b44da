package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Address operations. Results come back through OkHttp's Callback, so the caller parses the
 * response body and handles transport failure in onFailure.
 */
public interface IAddressModel extends IModel {
    void addAddress(String phone, String name, String province, String city, String area, String street, String address, String detail, int isDefault, Callback callback);

    void updateAddress(String token, String id, String contactPhone, String contactName, String province, String city, String area, String street, String street_Desc, int isDefault, Callback callback);

    void deleteAddress(String token, String address_id, Callback callback);

    void getAddress(String token, Callback callback);

    /**
     * getProvince, getCity, getArea and getStreet form a chain. Each level is queried with a value
     * taken from the level above, so they must be called in that order.
     */
    void getProvince(Callback callback);

    void getCity(String province, Callback callback);

    void getArea(String city, Callback callback);

    void getStreet(String area, Callback callback);
}
