package com.dalriren.app.model;

import okhttp3.Callback;

public interface IHousewiferyModel extends IModel {
    /**
     * The id is an int here, while the other calls in this interface take String ids.
     */
    void getHousewiferyActivityOrders(int id, Callback callback);

    void getHousewiferyOrders(String t, String houses_id, String pageno, String type, Callback callback);

    void getActivitys(Callback listener);

    void getHousewiferyActivitys(String current_community_id, Callback listener);
}
