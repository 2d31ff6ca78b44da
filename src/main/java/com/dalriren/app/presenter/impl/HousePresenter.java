/*
 * Handles estate, building and house selection, owner verification, family, guest and owner-audit
 * requests, all through one HouseModel. Each result goes to the single view.onSuccess(int, Object)
 * with an integer that says which request finished, so the view must switch on that integer;
 * failures go to onFailure with a message. Most calls use the model's AsyncCallback and pass its
 * success object on untouched. getOwnerName and the three audit-owner calls take a raw OkHttp
 * Callback and parse the JSON reply here, treating an integer "code" of 0 as success.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.AuditOwners;
import com.dalriren.app.model.IHouseModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.HouseModel;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IHouseView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HousePresenter implements IHousePresenter {

    /**
     * Result tag for getHotLine. The other tags are written inline: powers of two from 1 to 256
     * for the AsyncCallback calls, then 257 to 260 for the raw-callback ones. All fourteen values
     * differ, so no two requests share a tag.
     */
    public static final int HOT_LINE = 20;

    private IHouseView view;
    private IHouseModel model;

    public HousePresenter(IHouseView view) {
        this.view = view;
        model = new HouseModel();
    }

    @Override
    public void getEstates(String customer_code) {
        model.getEstates(customer_code, new IModel.AsyncCallback() {

            @Override
            public void onSuccess(Object success) {
                // Tag 1 marks the estate list, forwarded exactly as the model produced it.
                view.onSuccess(1, success);
            }

            @Override
            public void onError(Object error) {
                // The message shown is error.toString(), and every AsyncCallback-based method here
                // follows the same pattern.
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getHotLine(String estates_code) {
        model.getHotLine(estates_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(HOT_LINE, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getBuildings(String estates_code) {
        // getBuildings is keyed by an estates code, getBuildingElements by a build code, and
        // getHouses by a build code plus elements. The presenter keeps no state between these
        // calls, so the caller must supply each code.
        model.getBuildings(estates_code, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(2, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getBuildingElements(String buildCode) {
        model.getBuildingElements(buildCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(4, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getHouses(String buildCode, String buildingElements) {
        model.getHouses(buildCode, buildingElements, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(8, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void authOwner(String houseCode, String name, String id_card, String phone) {
        // The name, id card number and phone go to the model with the house code; tag 16 tells the
        // view that the model reported success.
        model.authOwner(houseCode, name, id_card, phone, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(16, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getFamily(String houseCode) {
        // Family and guest lists come back under tags 32 and 64, each keyed only by the house
        // code.
        model.getFamily(houseCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(32, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getGuest(String houseCode) {
        model.getGuest(houseCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(64, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void addOwner(String houseCode, String name, String phone, String code, String id_card, String user_type) {
        // Arguments reach the model in the same order, with code before id_card. Since all of them
        // are Strings, swapping any of them at either end would still compile but send the wrong
        // values.
        model.addOwner(houseCode, name, phone, code, id_card, user_type, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(128, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void deleteOwner(String memberUid, String houseCode) {
        model.deleteOwner(memberUid, houseCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onSuccess(256, success);
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void getOwnerName(String houseCode) {
        model.getOwnerName(houseCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // "data" is read as a string and handed over under tag 257. A non-zero
                        // code, a missing "data" or an unparsable body all produce the same
                        // message onFailure uses for a transport error.
                        view.onSuccess(257, result.getString("data"));
                    } else {
                        view.onFailure("网络连接失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    /**
     * A JSONException from a missing "code" or a malformed body is logged and reported to the view
     * as a failure.
     */
    @Override
    public void getAuditOwners(String memberUid) {
        model.getAuditOwners(memberUid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // "data" must be a JSON array. It is turned back into text so
                        // JSONParser.toList can build the AuditOwners list through Gson's
                        // TypeToken, which keeps the element type that a plain List.class would
                        // lose.
                        JSONArray list = result.getJSONArray("data");
                        List<AuditOwners> owners = JSONParser.toList(list.toString(), new TypeToken<List<AuditOwners>>() {
                        });
                        // Tag 258 carries a typed List<AuditOwners>, unlike the AsyncCallback
                        // tags, whose object is whatever the model returns.
                        view.onSuccess(258, owners);
                    } else {
                        view.onFailure("网络连接失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void updateAuditOwners(String memberUid, String houseCode) {
        // An update is keyed by both memberUid and houseCode, while deleteAuditOwners uses a
        // single id.
        model.updateAuditOwners(memberUid, houseCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // Update and delete of an audit entry return no payload, so the view
                        // receives null under tags 259 and 260.
                        view.onSuccess(259, null);
                    } else {
                        view.onFailure("网络连接失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void deleteAuditOwners(String id) {
        model.deleteAuditOwners(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(260, null);
                    } else {
                        view.onFailure("网络连接失败......请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }
}
