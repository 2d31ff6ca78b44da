/*
 * Forum callbacks: doSuccess takes the results first and the int tag second, the reverse of most
 * views here; doFail takes a string.
 */
package com.dalriren.app.view;

public interface IForumView extends IView {
    void doSuccess(Object results ,int tag);
    void doFail(String error);
}
