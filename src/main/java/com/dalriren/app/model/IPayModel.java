package com.dalriren.app.model;

import okhttp3.Callback;

public interface IPayModel extends IModel {
    /**
     * Checks bankCard against members_id. The result comes through an OkHttp Callback.
     */
    void isBingCard(String bankCard, String members_id, Callback callback);
}
