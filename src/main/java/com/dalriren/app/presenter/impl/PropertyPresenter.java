/*
 * Loads logs and unpaid bills for a customer and house, and requests a payment URL for an amount
 * and product. All three calls go through a PropertyModel it creates and its AsyncCallback.
 * Results go to view.doSuccess tagged with one of the TYPE constants, and errors go to doFail as
 * error.toString().
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IPropertyModel;
import com.dalriren.app.model.impl.PropertyModel;
import com.dalriren.app.presenter.IPropertyPresenter;
import com.dalriren.app.view.IPropertyView;

/**
 * <p>
 * 物业 Presenter 具体实现
 */
public class PropertyPresenter implements IPropertyPresenter {

    /**
     * These are the tags for doSuccess: TYPE_1 for logs, TYPE_2 for bills found, TYPE_3 for no
     * unpaid bills (the payload is then a message string), and TYPE_4 for the payment URL result.
     */
    static public final int TYPE_1 = 1;
    static public final int TYPE_2 = 2;
    static public final int TYPE_3 = 3;
    static public final int TYPE_4 = 4;

    private IPropertyView view;
    private IPropertyModel model;

    public PropertyPresenter(IPropertyView view) {
        this.view = view;
        model = new PropertyModel();
    }

    @Override
    public void getLogs(String customerCode, String houseCode) {
        model.getLogs(customerCode, houseCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(TYPE_1, success);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

    @Override
    public void getBills(String customerCode, String houseCode) {
        model.getBills(customerCode, houseCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // A null success means the query found nothing. Instead of passing null, the view
                // gets TYPE_3 with the no-outstanding-bill message, while a non-null result goes
                // out as TYPE_2.
                if (success != null) {
                    view.doSuccess(TYPE_2, success);
                } else {
                    view.doSuccess(TYPE_3, "未查询到欠费账单");
                }
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

    @Override
    public void getPayUrl(String customerCode, String pay_amount, String product_name, String product_code) {
        model.getPayUrl(customerCode, pay_amount, product_name, product_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(TYPE_4, success);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

}
