package com.dalriren.app.model;

import okhttp3.Callback;

public interface INoticeModel extends IModel {
    void getNotice(String token, final AsyncCallback callback);

    void getOldNotice(String token, final AsyncCallback callback);

    void getAD(String token, final AsyncCallback callback);

    /**
     * Unlike the other notice calls, this one reports through an OkHttp Callback and takes an int
     * from.
     */
    void getNearbyShop(String members_id, int from, Callback callback);
}
