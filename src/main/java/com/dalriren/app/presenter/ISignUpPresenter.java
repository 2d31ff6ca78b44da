package com.dalriren.app.presenter;

public interface ISignUpPresenter {
    void getData();

    void SignUp(String name, String phone, String address, String type, String price, String customerCode);
}
