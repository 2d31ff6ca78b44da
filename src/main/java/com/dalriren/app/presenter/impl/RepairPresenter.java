/*
 * Submits repair requests, confirms and deletes them by code, and lists them, each through a raw
 * OkHttp callback on a RepairModel it creates. A reply counts as successful only when its JSON
 * integer code is 0. On success, view.Success gets null for the three write actions and a list of
 * Repairs for getRepair. Connection failures give Fail the network message, while a nonzero code
 * and a JSON parse error both give the same server-busy message, so the view cannot tell those two
 * apart.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.Repairs;
import com.dalriren.app.model.IRepairModel;
import com.dalriren.app.model.impl.RepairModel;
import com.dalriren.app.presenter.IRepairPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IRepairView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 报修 Presenter 具体实现
 */
public class RepairPresenter implements IRepairPresenter {

    private IRepairView view;
    private IRepairModel model;

    public RepairPresenter(IRepairView view) {
        this.view = view;
        model = new RepairModel();
    }

    @Override
    public void doRepair(String custom_code, String title, String content, List<String> list,
                         String house_code) {
        // The list of strings is handed to the model as is; how it is encoded into the request is
        // left to RepairModel.
        model.doRepair(custom_code, title, content, list,
                house_code, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        view.Fail("网络连接失败......请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // string() consumes the body, so it is read exactly once into a
                            // JSONObject. getInt throws JSONException for a missing or non-numeric
                            // code, which lands in the catch.
                            JSONObject item = new JSONObject(response.body().string());
                            int code = item.getInt("code");
                            if (code == 0) {
                                // 成功
                                view.Success(null);
                            } else {
                                // 失败
                                view.Fail("服务器繁忙.请稍后重试......");
                            }
                        } catch (JSONException e) {
                            view.Fail("服务器繁忙.请稍后重试......");
                        }
                    }
                });
    }

    @Override
    public void doSure(String repairCode) {
        model.doSure(repairCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.Fail("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject item = new JSONObject(response.body().string());
                    int code = item.getInt("code");
                    if (code == 0) {
                        // 成功
                        view.Success(null);
                    } else {
                        // 失败
                        view.Fail("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    view.Fail("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void delete(String code) {
        model.delete(code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.Fail("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // delete, like doRepair and doSure, sends null to Success, so the view gets no
                    // data from the reply on this path.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // 成功
                        view.Success(null);
                    } else {
                        // 失败
                        view.Fail("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    view.Fail("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void getRepair() {
        model.getRepair(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.Fail("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // 成功
                        String data = jsonObject.getString("propertyMaintenances");
                        // The anonymous TypeToken subclass keeps the generic type List<Repairs>
                        // available at runtime, so the parser can build Repairs elements. A plain
                        // List.class would lose that element type.
                        List<Repairs> list = JSONParser.toList(data, new TypeToken<List<Repairs>>() {
                        });
                        view.Success(list);
                    } else {
                        // 失败
                        view.Fail("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    view.Fail("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

}
