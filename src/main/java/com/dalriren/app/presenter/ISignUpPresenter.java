/*
 * Declares loading sign-up data and sending one sign-up, with price as a string.
 */
package com.dalriren.app.presenter;

public interface ISignUpPresenter {
    void getData();

    void SignUp(String name, String phone, String campusId, String typeId, String price, String customerCode);
}
