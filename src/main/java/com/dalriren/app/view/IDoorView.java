/*
 * Door view callbacks: onSuccess gets an int code and an untyped result, and onFailure gets an
 * error string.
 */
package com.dalriren.app.view;

public interface IDoorView extends IView{
    void onSuccess(int code, Object object);
    void  onFailure(String error);
}
