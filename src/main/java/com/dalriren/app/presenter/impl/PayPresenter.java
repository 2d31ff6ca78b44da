/*
 * Asks the server whether an account has a bound card, passing the given url to the model, and
 * turns the raw JSON reply into a view call. A string code of "00" passes the reply's redirectUrl
 * to onSuccess. Any other code passes the server's own message to onFailure.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IPayModel;
import com.dalriren.app.model.impl.PayModel;
import com.dalriren.app.presenter.IPayPresenter;
import com.dalriren.app.view.IPayView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 支付 Presenter 具体实现
 */
public class PayPresenter implements IPayPresenter {

    private IPayView view;
    private IPayModel model;

    public PayPresenter(IPayView view) {
        this.view = view;
        model = new PayModel();
    }

    @Override
    public void isBingCard(String account, String url) {
        model.isBingCard(account, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // code is compared as text with "00", so a reply code of 0 would not match. A
                    // missing code, redirectUrl or message throws JSONException and reports the
                    // parse-failure message instead.
                    String code = jsonObject.getString("code");
                    if (code.equals("00")) {
                        // 调用成功
						view.onSuccess(jsonObject.getString("redirectUrl"));
                    } else {
                        // 绑卡失败
                        view.onFailure(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("数据解析失败......请稍后重试");
                }
            }
        });
    }

}
