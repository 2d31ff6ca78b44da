/*
 * Drives registration through a UserModel it creates. getCode fetches a list of APP entries, and
 * register submits a username, password, app code and code. Successes go to getCodeOK with the
 * list or to the argument-free onSuccess, and each error goes to onFailure as error.toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.APP;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IUserModel;
import com.dalriren.app.model.impl.UserModel;
import com.dalriren.app.presenter.IRegisterPresenter;
import com.dalriren.app.view.IRegisterView;

import java.util.List;

/**
 * <p>
 * 注册Presenter 具体实现
 */
public class RegisterPresenter implements IRegisterPresenter {

    private IRegisterView view;
    private IUserModel model;

    public RegisterPresenter(IRegisterView view) {
        this.view = view;
        model = new UserModel();
    }


    @Override
    public void getCode() {
        model.getCode(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The cast is unchecked: a non-List result throws ClassCastException here, and
                // element types are only checked when the view reads them.
                List<APP> list = (List<APP>) success;
                view.getCodeOK(list);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void register(String username, String password, String appCode, String code) {
        model.register(username, password, appCode, code, new IModel.AsyncCallback() {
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
