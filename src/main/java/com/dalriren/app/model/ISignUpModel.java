/*
 * Sign-up calls reporting through AsyncCallback, with price passed as a String.
 */
package com.dalriren.app.model;

public interface ISignUpModel extends IModel {
    void signUp(String name, String phone, String campusId, String typeId, String price, String customerCode, final AsyncCallback callback);

    void getData(final AsyncCallback callback);
}
