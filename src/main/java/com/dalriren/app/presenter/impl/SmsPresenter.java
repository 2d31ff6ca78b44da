/*
 * Asks the model to send an SMS code for an app code and phone number, then tells the view whether
 * it worked, with no payload or error detail passed on either way.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.ISmsModel;
import com.dalriren.app.model.impl.SmsModel;
import com.dalriren.app.presenter.ISmsPresenter;
import com.dalriren.app.view.ISmsView;

public class SmsPresenter implements ISmsPresenter {
    private ISmsView view;
    private ISmsModel model;

    public SmsPresenter(ISmsView view) {
        this.view = view;
        model = new SmsModel();
    }

    @Override
    public void sendSmsCode(String appCode, String phone) {
        model.sendSmsCode(appCode, phone, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess();
            }

            @Override
            public void onError(Object error) {
                // The error object is dropped, so the view cannot tell why sending failed.
                view.onFailure();
            }
        });
    }
}
