/*
 * Login callbacks: success hands over the Member entity, and failure hands over an error message.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.Member;

public interface ILoginView extends IView {
    void loginSuccess(Member member);
    void loginFail(String error);

}
