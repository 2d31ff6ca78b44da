package com.dalriren.app.model;

import okhttp3.Callback;

public interface IOrderModel extends IModel {
    /**
     * account is a String and page is an int.
     */
    void getOrder(String account, int page, Callback callback);
}
