package com.dalriren.app.model;

import okhttp3.Callback;

public interface IOrderModel extends IModel {
    /**
     * service_id is a String and type is an int.
     */
    void getOrder(String service_id, int type, Callback callback);
}
