/*
 * Success passes an int tag with an untyped object, and onError passes a message string.
 */
package com.dalriren.app.view;

public interface IPointsMallView extends IView{
    void onSuccess(int t ,Object object);
    void onError(String error);
}
