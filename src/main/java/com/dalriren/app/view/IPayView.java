/*
 * Pay callbacks: success returns one string result, and failure returns an error message string.
 */
package com.dalriren.app.view;

public interface IPayView extends IView {
    void onSuccess(String str);
    void onFailure(String error);
}
