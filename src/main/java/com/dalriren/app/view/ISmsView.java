/*
 * Both SMS callbacks carry no arguments, so neither success nor failure passes any data to the
 * view.
 */
package com.dalriren.app.view;

public interface ISmsView extends IView {
    void onSuccess();
    void onFailure();
}
