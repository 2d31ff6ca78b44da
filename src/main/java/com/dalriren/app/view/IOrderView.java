/*
 * Order callbacks: an int tag with an untyped object on success, and an error message on failure.
 */
package com.dalriren.app.view;

public interface IOrderView extends IView{
    void onSuccess(int t , Object object);
    void onFailure(String error);
}
