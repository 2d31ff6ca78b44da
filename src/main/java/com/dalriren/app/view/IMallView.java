/*
 * Mall callbacks: success returns one string result, and failure returns an error string.
 */
package com.dalriren.app.view;

public interface IMallView extends IView{
    void onSuccess(String str);
    void onFailure(String error);
}
