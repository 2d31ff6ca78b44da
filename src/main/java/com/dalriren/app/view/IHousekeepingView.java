/*
 * Success passes an int tag with untyped data, and failure passes an error message string.
 */
package com.dalriren.app.view;

public interface IHousekeepingView extends  IView{
    void onSuccess(int t, Object data);

    void onFailure(String error);
}
