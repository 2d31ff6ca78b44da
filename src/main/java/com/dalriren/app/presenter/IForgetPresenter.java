/*
 * Declares one password reset call taking username, password and code.
 */
package com.dalriren.app.presenter;

public interface IForgetPresenter {
    void forget(String username, String password, String code);
}
