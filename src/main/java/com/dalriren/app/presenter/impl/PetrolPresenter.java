/*
 * Loads the list of petrol cards and submits an application for one card with a name, phone,
 * address and card id, through a PetrolModel it creates. Both requests use the model's
 * AsyncCallback. Each error reaches the view as the error object's toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.PetrolCard;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPetrolModel;
import com.dalriren.app.model.impl.PetrolModel;
import com.dalriren.app.presenter.IPetrolPresenter;
import com.dalriren.app.view.IPetrolView;

import java.util.List;

/**
 * <p>
 * 加油 Presenter 具体实现
 */
public class PetrolPresenter implements IPetrolPresenter {

    private IPetrolView view;
    private IPetrolModel model;

    public PetrolPresenter(IPetrolView view) {
        this.view = view;
        model = new PetrolModel();
    }

    @Override
    public void getCard() {
        model.getCard(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // Only a List result reaches the view. Its elements are cast unchecked to
                // PetrolCard, and a non-List success produces no view call.
                if (success instanceof List<?>) {
                    List<PetrolCard> list = (List<PetrolCard>) success;
                    view.onSuccess(list);
                }
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void submit(String name, String phone, String address, int card_id) {
        model.submit(name, phone, address, card_id, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The success payload is ignored, so doSuccess only signals that the submission
                // completed.
                view.doSuccess();
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

}
