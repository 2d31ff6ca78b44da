package com.dalriren.app.view;

/**
 * The Object is untyped, so implementations must choose its cast from code.
 */
public interface IAddressView extends IView{
    void onSuccess(int code ,Object object);
    void onError(String error);
}
