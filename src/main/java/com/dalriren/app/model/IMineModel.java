package com.dalriren.app.model;

import okhttp3.Callback;

public interface IMineModel extends IModel {
    /**
     * Takes no token; only the callback is passed.
     */
    void getMember(final AsyncCallback callback);

    /**
     * type and uid are ints, and data is a String.
     */
    void updateMember(int type, int uid, String data, Callback callback);
}
