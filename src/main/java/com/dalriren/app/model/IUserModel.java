package com.dalriren.app.model;

public interface IUserModel extends IModel {
    /**
     * Logs in with account and password.
     */
    void login(String account, String password, final AsyncCallback callback);

    void logout(final AsyncCallback callback);

    void register(String phone, String password, String appCode, String code, final IModel.AsyncCallback callback);

    void getCode(final IModel.AsyncCallback callback);

    /**
     * The order is phone, password, then code, which differs from register.
     */
    void forget(String phone, String password, String code, final IModel.AsyncCallback callback);
}
