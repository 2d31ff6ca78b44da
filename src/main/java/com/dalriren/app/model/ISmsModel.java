package com.dalriren.app.model;

public interface ISmsModel extends IModel {
    /**
     * appCode and phone are both Strings.
     */
    void sendSmsCode(String appCode, String phone,final AsyncCallback callback);
}
