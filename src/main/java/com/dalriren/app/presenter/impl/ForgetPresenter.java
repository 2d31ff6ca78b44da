/*
 * Sends a username, password and code to UserModel.forget and relays the outcome to the view. The
 * model's success object is dropped, so onSuccess takes no data. Errors reach onFailure as the
 * text of error.toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IUserModel;
import com.dalriren.app.model.impl.UserModel;
import com.dalriren.app.presenter.IForgetPresenter;
import com.dalriren.app.view.IForgetView;

public class ForgetPresenter implements IForgetPresenter {
    private IForgetView view;
    private IUserModel model;

    public ForgetPresenter(IForgetView view) {
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void forget(String username, String password, String code) {
        model.forget(username, password, code, new IModel.AsyncCallback() {

            @Override
            public void onSuccess(Object success) {
                view.onSuccess();
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }
}
