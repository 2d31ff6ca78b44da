/*
 * Relays login and logout between ILoginView and a UserModel through IModel.AsyncCallback,
 * reporting both outcomes through loginSuccess and loginFail.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.Member;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IUserModel;
import com.dalriren.app.model.impl.UserModel;
import com.dalriren.app.presenter.ILoginPresenter;
import com.dalriren.app.view.ILoginView;

public class LoginPresenter implements ILoginPresenter {

    private ILoginView view;
    private IUserModel model;

    public LoginPresenter(ILoginView view) {

        this.view = view;
        model = new UserModel();
    }

    /**
     * M层登录
     *
     * @param name 登录名
     * @param pwd  密码
     */
    @Override
    public void login(String name, String pwd) {
        model.login(name, pwd, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // A success value that is not a Member is dropped, so the view hears nothing in
                // that case.
                if (success instanceof Member)
                    view.loginSuccess((Member) success);
            }

            @Override
            public void onError(Object error) {
                // The error is turned into text with toString, so the model must pass a non-null
                // error.
                view.loginFail(error.toString());
            }
        });
    }

    /**
     * M层登出
     */
    @Override
    public void logout() {
        model.logout(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // Logout reuses loginSuccess with null, so the view must treat a null Member as
                // the logged-out state.
                view.loginSuccess(null);
            }

            @Override
            public void onError(Object error) {
                view.loginFail(error.toString());
            }
        });
    }
}
