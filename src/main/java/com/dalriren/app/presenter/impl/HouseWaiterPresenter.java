/*
 * Requests a list from HouseWaiterModel with no arguments and hands it to the view, with errors
 * passed on as error.toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IHouseWaiterModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.HouseWaiterModel;
import com.dalriren.app.presenter.IHouseWaiterPresenter;
import com.dalriren.app.view.IHouseWaiterView;

import java.util.List;

public class HouseWaiterPresenter implements IHouseWaiterPresenter {
    private IHouseWaiterView view;
    private IHouseWaiterModel model;

    public HouseWaiterPresenter(IHouseWaiterView view) {
        this.view = view;
        model = new HouseWaiterModel();
    }

    @Override
    public void getHouseWaiter() {
        model.getHouseWaiter(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // A success object that is not a List is dropped without any call to the view.
                // onSuccess therefore only ever sees a List, passed raw without an element type.
                if (success instanceof List) {
                    view.onSuccess((List) success);
                }
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }
}
