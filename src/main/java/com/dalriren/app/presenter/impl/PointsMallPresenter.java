/*
 * Fetches the points-mall goods list and places an order for a points item, each through a raw
 * OkHttp callback on a PointsMallModel it creates. Both parse the JSON body, branch on a string
 * code field and report through view.onSuccess with an int tag. Tag 0 carries the goods list, 1
 * carries an order's prepay_id, and 2 carries null for code "02". Network failures and JSON parse
 * errors both reach onError with the same connection-failure message.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.model.IPointsMallModel;
import com.dalriren.app.model.impl.PointsMallModel;
import com.dalriren.app.presenter.IPointsMallPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IPointsMallView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 积分商城 Presenter 具体实现
 */
public class PointsMallPresenter implements IPointsMallPresenter {

    private IPointsMallView view;
    private IPointsMallModel model;

    public PointsMallPresenter(IPointsMallView view) {
        this.view = view;
        model = new PointsMallModel();
    }

    @Override
    public void getPointsGoods() {
        model.getPointsGoods(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String code = jsonObject.getString("code");
                    if (code.equals("00")) {
                        // 成功
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // JSONParser turns the data array into PointsGoods objects, which are sent
                        // with tag 0. An absent data key throws JSONException and is reported like
                        // a network failure.
                        List<PointsGoods> list = JSONParser.parsePointsGoods(jsonArray);
                        view.onSuccess(0, list);
                    } else {
                        // 失败
                        view.onError("获取失败");
                    }
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void orderPointsGoods(String JF_code, String code, String account, String specCode, String buy_num, String addressCode,
                                 String integral_code, String uid, String merchantCode, String goodsName) {
        model.orderPointsGoods(JF_code, code, account, specCode, buy_num, addressCode, integral_code, uid, merchantCode, goodsName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // This local code shadows the method's code parameter, which was already
                    // handed to the model. From here on, code means the server's reply field.
                    String code = jsonObject.getString("code");
                    if (code.equals("00")) {
                        // 成功
                        String orderNumber = jsonObject.getString("prepay_id");
                        view.onSuccess(1, orderNumber);
                    } else if (code.equals("02")) {
                        view.onSuccess(2, null);
                    } else {
                        // 失败
                        view.onError("获取失败");
                    }
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }

}
