package com.dalriren.app.model;

public interface IUserModel extends IModel {
    /**
     * Logs in with tel and code.
     */
    void login(String tel, String code, final AsyncCallback callback);

    void logout(final AsyncCallback callback);

    void register(String user_name, String token, String tel, String password, final IModel.AsyncCallback callback);

    void getCode(final IModel.AsyncCallback callback);

    /**
     * The order is token, password, then phone, which differs from register.
     */
    void forget(String token, String password, String phone, final IModel.AsyncCallback callback);
}
