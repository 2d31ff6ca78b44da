/*
 * Declares sending an SMS code to a phone for an app code.
 */
package com.dalriren.app.presenter;

public interface ISmsPresenter {
    void sendSmsCode(String appCode, String phone);
}
