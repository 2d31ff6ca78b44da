/*
 * Relays points requests from the view to a PointsModel it creates: the balance for a user id, the
 * exchange list, the record for a points code, a daily sign-in and a points update. Each method
 * passes the model's AsyncCallback and maps success to view.onSuccess with a fixed int tag, 0 to 4
 * in the order the methods appear, so one view method can tell the replies apart. Errors all go to
 * onFailure as error.toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPointsModel;
import com.dalriren.app.model.impl.PointsModel;
import com.dalriren.app.presenter.IPointsPresenter;
import com.dalriren.app.view.IPointsView;

/**
 * <p>
 * 积分 Presenter 具体实现
 */
public class PointsPresenter implements IPointsPresenter {

    private IPointsView view;
    private IPointsModel model;

    public PointsPresenter(IPointsView view) {
        this.view = view;
        model = new PointsModel();
    }

    @Override
    public void getIntegral(int uid) {
        model.getIntegral(uid, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // Tag 0 carries whatever object the model produced for the balance; this presenter
                // does not inspect its type.
                view.onSuccess(0, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getIntegralExchanges() {
        model.getIntegralExchanges(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(1, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getIntegralRecord(String integralCode) {
        model.getIntegralRecord(integralCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(2, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void signIn(String integralCode, String integral, String signIn_day) {
        model.signIn(integralCode, integral, signIn_day, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // Sign-in (tag 3) and update (tag 4) drop the model's success payload and send
                // null, so for these two the view gets only the tag.
                view.onSuccess(3, null);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void update(String integralCode, String integral, String type, String describeType, String integralDescribe, String estateCode,
                       String timeType, String time) {
        // All eight values go to the model unchanged as strings, and this presenter does no
        // validation or conversion.
        model.update(integralCode, integral, type, describeType, integralDescribe, estateCode, timeType, time, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(4, null);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

}
