/*
 * Loads notices, older notices and advertisements for a customer code, and nearby shops for a
 * location and page, reporting each outcome to one shared view. The three customer-code requests
 * use the model's AsyncCallback and tag each success with an int, so the view's single onSuccess
 * can tell which data arrived. Every failure calls the argument-free onFailure, so the view cannot
 * tell which request failed. getNearbyShop instead takes a raw OkHttp response and parses it
 * itself.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.INoticeModel;
import com.dalriren.app.model.impl.NoticeModel;
import com.dalriren.app.presenter.INoticePresenter;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.view.INoticeView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 通知Presenter 具体实现
 */
public class NoticePresenter implements INoticePresenter {
    /**
     * These are the tags passed as the first argument of view.onSuccess: GET_AD for getAD, TYPE_1
     * for getNotice and TYPE_3 for getOldNotice. The values must stay distinct for the view to
     * route results correctly.
     */
    static public final int GET_AD = 2;
    static public final int TYPE_1 = 1;
    static public final int TYPE_3 = 3;

    private INoticeView view;
    private INoticeModel model;

    public NoticePresenter(INoticeView view) {
        this.view = view;
        model = new NoticeModel();
    }

    @Override
    public void getNotice(String customer_code) {
        model.getNotice(customer_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(TYPE_1, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure();
            }
        });
    }

    @Override
    public void getOldNotice(String customer_code) {
        model.getOldNotice(customer_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(TYPE_3, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure();
            }
        });
    }

    @Override
    public void getAD(String customer_code) {
        model.getAD(customer_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(GET_AD, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure();
            }
        });
    }

    @Override
    public void getNearbyShop(String lat, int page) {
        model.getNearbyShop(lat, page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // A parsed body is only logged and no view method is called. A JSON parse
                    // error is the only path after a response that reaches onFailure.
                    LogUtil.E(jsonObject.toString());
                } catch (JSONException e) {
                    view.onFailure();
                }
            }
        });
    }

}
