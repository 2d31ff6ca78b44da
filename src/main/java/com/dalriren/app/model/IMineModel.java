package com.dalriren.app.model;

import okhttp3.Callback;

public interface IMineModel extends IModel {
    /**
     * Takes no token; only the callback is passed.
     */
    void getMember(final AsyncCallback callback);

    /**
     * id and sex are ints, and address is a String.
     */
    void updateMember(int id, int sex, String address, Callback callback);
}
