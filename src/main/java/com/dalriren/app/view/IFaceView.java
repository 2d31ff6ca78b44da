/*
 * Success callback with an int tag and untyped results, plus an Object failure callback; unlike
 * most views here, this one does not extend IView.
 */
package com.dalriren.app.view;

public interface IFaceView {
    void onSuccess(int t , Object results);
    void onFailure(Object results);
}
