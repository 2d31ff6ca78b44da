/*
 * Declares fetching the member and updating it with a type, uid and data string.
 */
package com.dalriren.app.presenter;

public interface IMinePresenter {
    void getMember();

    void updateMember(int type, int uid, String data);
}
