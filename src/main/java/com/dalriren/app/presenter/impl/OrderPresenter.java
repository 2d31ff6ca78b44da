/*
 * Requests one page of orders for an account through an OrderModel it creates, using a raw OkHttp
 * callback. A connection failure reaches the view as a failure message. When a response arrives,
 * it is closed unread and the view is not called.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IOrderModel;
import com.dalriren.app.model.impl.OrderModel;
import com.dalriren.app.presenter.IOrderPresenter;
import com.dalriren.app.view.IOrderView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <p>
 * 订单信息 Presenter 具体实现
 */
public class OrderPresenter implements IOrderPresenter {

    private IOrderView view;
    private IOrderModel model;

    public OrderPresenter(IOrderView view) {
        this.view = view;
        model = new OrderModel();
    }

    @Override
    public void getOrder(String account, int page) {
        model.getOrder(account, page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // close() releases the response and its connection, since the body is never
                // consumed here.
                response.close();

            }
        });
    }

}
