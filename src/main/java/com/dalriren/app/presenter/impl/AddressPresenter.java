/*
 * Turns address-book and region requests into model calls and routes every HTTP reply through one
 * OkHttp Callback built by reply. Each public method passes the model a callback tagged with a
 * number and, for list lookups, a Gson TypeToken; the callback decodes the body as JSON and
 * reports either view.onSuccess(tag, data) or view.onError(message). Add, delete and update share
 * tag -1 and carry no data, so the view cannot tell them apart from the tag alone.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.address.Address;
import com.dalriren.app.entity.address.Province;
import com.dalriren.app.model.IAddressModel;
import com.dalriren.app.model.impl.AddressModel;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IAddressView;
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
 * 收货地址 Presenter 具体实现
 * onSuccess 标记：0 地址列表，-1 增、删、改完成，1 省，2 市，3 区，4 街道
 */
public class AddressPresenter implements IAddressPresenter {

    /**
     * Receives every success and error report; held for the presenter's lifetime.
     */
    private IAddressView view;
    private IAddressModel model;

    public AddressPresenter(IAddressView view) {
        this.view = view;
        // Each presenter builds its own AddressModel; nothing else is injected.
        model = new AddressModel();
    }

    @Override
    public void getAddress(String account) {
        model.getAddress(account, reply(0, new TypeToken<List<Address>>() {}));
    }

    @Override
    public void deleteAddress(String account, String addressCode) {
        model.deleteAddress(account, addressCode, reply(-1, null));
    }

    @Override
    public void addAddress(String account, String name, String phone, String provinceId, String cityId, String areaId,
                           String streetId, String house, int isDefault) {
        model.addAddress(account, name, phone, provinceId, cityId, areaId, streetId, house, isDefault, reply(-1, null));
    }

    @Override
    public void updateAddress(String code, String account, String name, String phone, String provinceId, String cityId,
                              String areaId, String streetId, String house, int isDefault) {
        model.updateAddress(code, account, name, phone, provinceId, cityId, areaId, streetId, house, isDefault, reply(-1, null));
    }

    @Override
    public void getProvince() {
        model.getProvince(reply(1, new TypeToken<List<Province>>() {}));
    }

    @Override
    public void getCity(String provinceId) {
        // City, area and street lists all decode into Province items, the same type as the
        // province list.
        model.getCity(provinceId, reply(2, new TypeToken<List<Province>>() {}));
    }

    @Override
    public void getArea(String cityId) {
        model.getArea(cityId, reply(3, new TypeToken<List<Province>>() {}));
    }

    @Override
    public void getStreet(String areaId) {
        model.getStreet(areaId, reply(4, new TypeToken<List<Province>>() {}));
    }

    /** code 0 时以 tag 交给 view（有 dataType 时带上解析后的 data），否则报错误信息 */
    private Callback reply(final int tag, final TypeToken<?> dataType) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() consumes the body, so it is read only here; an IOException from it
                    // propagates out of onResponse instead of reaching view.onError.
                    JSONObject json = new JSONObject(response.body().string());
                    // A body such as {"code":0,"data":[...]} succeeds; any other code reports
                    // message, and a non-zero code without a message key throws JSONException into
                    // the generic text below.
                    if (json.getInt("code") == 0) {
                        // With no TypeToken the data field is never read, so add, delete and
                        // update work even when it is absent.
                        view.onSuccess(tag, dataType == null ? null : JSONParser.toList(json.getString("data"), dataType));
                    } else {
                        view.onError(json.getString("message"));
                    }
                } catch (JSONException e) {
                    // Unparseable bodies, a missing code key or an unreadable data value all end
                    // here with the same text as a network failure.
                    view.onError("网络连接失败......请稍后重试");
                }
            }
        };
    }
}
