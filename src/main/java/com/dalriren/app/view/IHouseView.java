/*
 * Callbacks with an int tag and untyped object on success and an error string on failure; this
 * interface does not extend IView.
 */
package com.dalriren.app.view;

public interface IHouseView {
    void onSuccess(int t , Object object);
    void onFailure(String error);
}
