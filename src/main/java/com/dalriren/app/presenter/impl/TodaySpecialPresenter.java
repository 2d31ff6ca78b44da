/*
 * Fetches today's specials, the shopping pool list and the service tool data, places a shopping
 * pool order and requests its payment, handing the model OkHttp callbacks that parse each response
 * body. Every result reaches the view through one onSuccess method whose first argument tags the
 * kind of result: 0 specials list, 1 shopping pool list, 2 order payNo, 3 prepay_id, 4 service
 * tool data. Each failure, whether a network IOException, a JSON error or a non-success code, goes
 * to view.onError. The payNo sent with tag 2 is the kind of value shoppingPoolPay takes as its
 * first argument.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.TodaySpecial;
import com.dalriren.app.model.ITodaySpecialModel;
import com.dalriren.app.model.impl.TodaySpecialModel;
import com.dalriren.app.presenter.ITodaySpecialPresenter;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.ITodaySpecialView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodaySpecialPresenter implements ITodaySpecialPresenter {
    private ITodaySpecialView view;
    private ITodaySpecialModel model;

    public TodaySpecialPresenter(ITodaySpecialView view) {
        this.view = view;
        model = new TodaySpecialModel();
    }

    @Override
    public void getTodaySpecialData(String account, String appCode, String appKey, String customerCode, String userAvatarUrl, String nickName, String system, String page, String limit) {
        model.getTodaySpecialData(account, appCode, appKey, customerCode, userAvatarUrl, nickName, system, page, limit, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are shown with a fixed message, and the exception is not
                // passed on.
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read into a string in one go. An IOException from reading it is
                    // not caught and leaves onResponse.
                    JSONObject object = new JSONObject(response.body().string());
                    // A body without a "data" array throws JSONException and ends as the same
                    // network message as a transport failure, so the view cannot tell them apart.
                    JSONArray jsonArray = object.getJSONArray("data");
                    // The array is turned back into text so JSONParser.toList can build the list
                    // typed by the TypeToken.
                    List<TodaySpecial> list = JSONParser.toList(jsonArray.toString(), new TypeToken<List<TodaySpecial>>() {
                    });
                    view.onSuccess(0, list);
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getShoppingPool() {
        model.getShoppingPool(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    JSONArray jsonArray = object.getJSONArray("data");
                    List<ShoppingPoolInfo> list = JSONParser.toList(jsonArray.toString(), new TypeToken<List<ShoppingPoolInfo>>() {
                    });
                    // Tag 1 lets the view tell this list from the tag 0 specials list, since both
                    // arrive through the same onSuccess.
                    view.onSuccess(1, list);
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void ShoppingPoolOrder(String account, String addressCode, String goodsCode, String specCode, String buynum, String merchantCode, String total, String code) {
        model.ShoppingPoolOrder(account, addressCode, goodsCode, specCode, buynum, merchantCode, total, code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Success here is the string code "00", and any other code sends the server's
                    // "message" to the view instead. A missing "code" or "message" throws and
                    // falls to the catch.
                    if (object.getString("code").equals("00")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        view.onSuccess(2, jsonObject.getString("payNo"));
                    } else {
                        view.onError(object.getString("message"));
                    }

                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void shoppingPoolPay(String payNo, String goodsName, String total) {
        model.shoppingPoolPay(payNo, goodsName, total, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getString("code").equals("00")) {
                        // Unlike the order step, prepay_id is read from the top level of the
                        // response, not from a "data" object.
                        view.onSuccess(3, object.getString("prepay_id"));
                    } else {
                        view.onError(object.getString("message"));
                    }
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }


    @Override
    public void getServiceTool() {
        model.getServiceTool(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // This endpoint signals success with the integer 0 rather than the string "00"
                    // that the two order calls compare against.
                    if (object.getInt("code") == 0)
                        view.onSuccess(4, object.getString("data"));
                    else view.onError(object.getString("message"));
                } catch (JSONException e) {
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        });
    }
}
