package com.dalriren.app.model;

public interface ISmsModel extends IModel {
    /**
     * tel and postData are both Strings.
     */
    void sendSmsCode(String tel, String postData,final AsyncCallback callback);
}
