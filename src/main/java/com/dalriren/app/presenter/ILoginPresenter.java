/*
 * Declares login with a name and password, and logout.
 */
package com.dalriren.app.presenter;

public interface ILoginPresenter {
    void login(String name, String pwd);

    void logout();
}
