/*
 * Sends activity and order requests to a HousewiferyModel and reports results to IHousewiferyView
 * under literal ids: 0 for the raw activity JSONArray, 1 for HousewiferyActivitys, 2 and 3 for
 * order codes 0 and 5, and 4 for HousewiferyOrder. Three of the four requests never look at "code"
 * and treat any reply holding a "data" array as success. Transport errors and unparseable replies
 * give the view the same failure text.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.HousewiferyActivitys;
import com.dalriren.app.entity.HousewiferyOrder;
import com.dalriren.app.model.IHousewiferyModel;
import com.dalriren.app.model.impl.HousewiferyModel;
import com.dalriren.app.presenter.IHousewiferyPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.view.IHousewiferyView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HousewiferyPresenter implements IHousewiferyPresenter {

    /**
     * Created along with the presenter, so each presenter owns its own model.
     */
    private IHousewiferyModel model = new HousewiferyModel();
    /**
     * Read from the OkHttp callbacks without a check, so it must be set before any request is
     * made.
     */
    private IHousewiferyView view;

    public HousewiferyPresenter(IHousewiferyView view) {
        this.view = view;
    }

    /**
     *获取活动列表
     */
    @Override
    public void getActivitys() {
        model.getActivitys(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    // "code" is not checked here. Whatever array sits under "data" is passed on
                    // raw as a JSONArray with id 0. A missing "data" lands in the catch and the
                    // view gets a failure.
                    LogUtil.E("获取活动列表");
                        JSONArray array = result.getJSONArray("data");
                        view.onSuccess(0, array);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    /**
     * 获取家政活动
     */
    @Override
    public void getHousewiferyActivitys(String customer_code) {
        // The customer code selects the activities; the array under "data" becomes
        // HousewiferyActivitys entries under id 1, whatever "code" says.
        model.getHousewiferyActivitys(customer_code,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    // The log call runs before "data" is read, so it appears even when the reply
                    // then fails to parse.
                    LogUtil.E("获取家政活动");
                    JSONArray array = result.getJSONArray("data");
                    List<HousewiferyActivitys> list = JSONParser.toList(array.toString(),new TypeToken<List<HousewiferyActivitys>>() {});
                    view.onSuccess(1, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    /**
     * 家政下单
     */
    @Override
    public void getHousewiferyOrders(String address, String phone, String name, String remark) {
        // The four strings are sent to place an order. Code 0 gives id 2 and code 5 gives id 3,
        // both with null data; any other code reaches neither onSuccess nor onFailure.
        model.getHousewiferyOrders(address, phone,name,remark,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    LogUtil.E("家政下单");
                    if(result.getInt("code")==0){
                        view.onSuccess(2, null);
                    }else if(result.getInt("code")==5){
                        view.onSuccess(3, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    /**
     * 获取家政订单
     */
    @Override
    public void getHousewiferyActivityOrders(int member_uid) {
        // member_uid is an int here; the reply's "data" array becomes HousewiferyOrder entries
        // under id 4 with no "code" check.
        model.getHousewiferyActivityOrders(member_uid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    LogUtil.E("获取家政订单");
                    JSONArray array = result.getJSONArray("data");
                    List<HousewiferyOrder> list = JSONParser.toList(array.toString(), new TypeToken<List<HousewiferyOrder>>() {});
                    view.onSuccess(4,list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }
}
