/*
 * Passes mail requests from IMailBoxView to a MailBoxModel and maps the model's AsyncCallback
 * results onto view.Success and view.Failure, with errors turned into text.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IMailBoxModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.MailBoxModel;
import com.dalriren.app.presenter.IMailBoxPresenter;
import com.dalriren.app.view.IMailBoxView;

import java.util.List;

public class MailBoxPresenter implements IMailBoxPresenter {

    private IMailBoxView view;
    private IMailBoxModel model;

    public MailBoxPresenter(IMailBoxView view) {
        this.view = view;
        model = new MailBoxModel();
    }

    /**
     * 获取信件
     */
    @Override
    public void getMail() {
        model.getMail(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The success object is cast to a raw List; any other type throws
                // ClassCastException inside the callback instead of reaching the view.
                view.Success((List) success);
            }

            @Override
            public void onError(Object error) {
                view.Failure(error.toString());
            }
        });
    }

    /**
     * 写信
     *
     * @param title         标题
     * @param content       内容
     * @param customer_code 顾客编号
     */
    @Override
    public void writeMail(String title, String content, String customer_code) {
        // The model receives content before title, then customer_code; success calls Success with
        // null, so the view must accept a null list after a write.
        model.writeMail(content, title, customer_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.Success(null);
            }

            @Override
            public void onError(Object error) {
                view.Failure(error.toString());
            }
        });
    }
}
