/*
 * Success carries no data; failure carries an error message string.
 */
package com.dalriren.app.view;

public interface IForgetView extends IView{
    void onSuccess();
    void onFailure(String error);
}
