/*
 * Callbacks for an authorization attempt: authSuccess carries no data, and authFail carries an
 * error message.
 */
package com.dalriren.app.view;

public interface IAuthMemberView extends IView{
    void authSuccess();

    void authFail(String error);
}
