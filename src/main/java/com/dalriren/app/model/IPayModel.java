package com.dalriren.app.model;

import okhttp3.Callback;

public interface IPayModel extends IModel {
    /**
     * Sends account and url. The result comes through an OkHttp Callback.
     */
    void isBingCard(String account, String url, Callback callback);
}
