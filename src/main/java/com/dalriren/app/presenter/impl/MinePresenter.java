/*
 * Connects a member view to a MineModel it creates itself, forwarding each request's outcome to
 * the view's onSuccess or onFailure. getMember relays whatever the model's AsyncCallback reports.
 * updateMember instead receives a raw OkHttp response and decides success itself by parsing a JSON
 * body whose integer code must equal 0, in which case the view gets true.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IMineModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.MineModel;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.view.IMineView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 我的Presenter 具体实现
 */
public class MinePresenter implements IMinePresenter {

    private IMineView view;
    private IMineModel model;

    public MinePresenter(IMineView view) {
        this.view = view;
        model = new MineModel();
    }

    @Override
    public void getMember() {
        model.getMember(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error);
            }
        });
    }

    @Override
    public void updateMember(int type, int uid, String data) {
        // A network-level IOException reports the connection-failure message, while any response
        // that arrives, whatever its HTTP status, goes on to onResponse.
        model.updateMember(type, uid, data, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body once. A non-JSON body, or a code field that is
                    // missing or not an integer, throws JSONException and lands in the catch,
                    // giving the same server-busy message as a nonzero code.
                    JSONObject item = new JSONObject(response.body().string());
                    int code = item.getInt("code");
                    if (code == 0) {
                        // 成功
                        view.onSuccess(true);
                    } else {
                        // 失败
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }
}
