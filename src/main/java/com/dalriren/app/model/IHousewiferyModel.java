/*
 * Activity and order calls reporting through an OkHttp Callback; getHousewiferyActivityOrders
 * takes memberUid as an int, not a String.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface IHousewiferyModel extends IModel {
    void getHousewiferyActivityOrders(int memberUid, Callback callback);

    void getHousewiferyOrders(String address, String phone, String name, String remark, Callback callback);

    void getActivitys(Callback callback);

    void getHousewiferyActivitys(String customerCode, Callback callback);
}
