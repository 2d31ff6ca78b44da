/*
 * Declares fetching a code and registering with username, password, app code and code.
 */
package com.dalriren.app.presenter;

public interface IRegisterPresenter {
    void getCode();

    void register(String username, String password, String appCode, String code);
}
