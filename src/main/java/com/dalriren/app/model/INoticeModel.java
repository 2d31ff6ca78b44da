package com.dalriren.app.model;

import okhttp3.Callback;

public interface INoticeModel extends IModel {
    void getNotice(String customer_code, final AsyncCallback callback);

    void getOldNotice(String customer_code, final AsyncCallback callback);

    void getAD(String customer_code, final AsyncCallback callback);

    /**
     * Unlike the other notice calls, this one reports through an OkHttp Callback and takes an int
     * page.
     */
    void getNearbyShop(String lat, int page, Callback callback);
}
