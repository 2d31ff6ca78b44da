/*
 * Forwards face registration, face audit and payment requests to an IFaceModel and turns each
 * OkHttp reply into one view callback. Each method passes its arguments and an anonymous Callback
 * to the model method of the same name, parses the body as JSON and checks a status field. Audit,
 * insert, update, payment and audit-record replies use an integer "code". The face list, add and
 * delete replies use "ret". Success codes are bare integers instead of constants: 1 face list, 2
 * add, 3 delete, 4 and 5 audit, 6 insert, 7 update, 8 and 9 payment strings, 10 audit records. The
 * view must match on these values.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.door.Audit;
import com.dalriren.app.door.Face;
import com.dalriren.app.entity.FaceAuditRecord;
import com.dalriren.app.model.IFaceModel;
import com.dalriren.app.model.impl.FaceModel;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.view.IFaceView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FacePresenter implements IFacePresenter {
    private IFaceModel model;
    private IFaceView view;

    /**
     * The presenter creates its own FaceModel, and the view is used by every callback without a
     * null check.
     */
    public FacePresenter(IFaceView view) {
        this.view = view;
        model = new FaceModel();
    }

    @Override
    public void getFaceAudit(String uid, String estate_code) {
        // "code" 0 and "code" 7 both parse "data" into an Audit, but they are reported as 5 and 4
        // so the view can tell the two states apart. Any other code goes to the busy-server
        // message.
        model.getFaceAudit(uid, estate_code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 服务器连接成功
                try {
                    JSONObject json = new JSONObject(response.body().string());

                    if (json.getInt("code") == 0) {
                        // "data" is read as text and turned into one Audit object, not a list.
                        Audit audit = JSONParser.toObj(json.getString("data"), Audit.class);
                        view.onSuccess(5, audit);
                    } else if (json.getInt("code") == 7) {
                        Audit audit = JSONParser.toObj(json.getString("data"), Audit.class);
                        view.onSuccess(4, audit);
                    } else {
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void insert(String uid, String code, String type, String name, String id_card, String pic, String face_money, String estate_code) {
        // Only the status matters here: "code" 0 sends Boolean true with code 6, and any reply
        // payload is ignored.
        model.insert(uid, code, type, name, id_card, pic, face_money, estate_code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                view.onFailure("网络连接失败......请稍后重试");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        view.onSuccess(6, true);
                    } else {
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void update(String uid, String code, String type, String name, String id_card, String pic, String face_money) {
        // Same handling as insert, reported as code 7. Unlike insert, this request takes no
        // estate_code.
        model.update(uid, code, type, name, id_card, pic, face_money, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        view.onSuccess(7, true);
                    } else {
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void pay(String uid, String money, String name, String code, String customer_code) {

        // customer_code goes to the model along with the other fields. A successful reply is
        // reported with code 8.
        model.pay(uid, money, name, code, customer_code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                view.onFailure("网络连接失败......请稍后重试");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        // The payment page's address is read from "data" and handed over as the
                        // raw string.
                        view.onSuccess(8, json.getString("data"));
                    } else {
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }



    @Override
    public void getFace(String token, int xm_id) {
        model.getFace(token, xm_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // This reply uses "ret", not "code". A missing "ret" throws JSONException and
                    // ends in the busy-server message.
                    if (json.getInt("ret") == 0) {
                        String data = json.getString("data");
                        // "data" is parsed as a list of Face and sent with code 1. An empty list
                        // is still a success.
                        List<Face> list = JSONParser.toList(data, new TypeToken<List<Face>>() {
                        });
                        view.onSuccess(1, list);
                    } else {
                        view.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void addFace(String token, int xm_id, int index, String face_image) {
        // xm_id, index and face_image are forwarded unchanged. A non-zero "ret" and a parse error
        // both show the same add-failure text, which differs from the network message.
        model.addFace(token, xm_id, index, face_image, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("ret") == 0) {
                        view.onSuccess(2, true);
                    } else {
                        view.onFailure("添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("添加失败");
                }
            }
        });
    }

    @Override
    public void delFace(String token, int xm_id, int index) {
       // Mirrors addFace: "ret" 0 sends true with code 3, and any other outcome except a network
       // failure shows the delete-failure text.
       model.delFace(token, xm_id, index, new Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
               view.onFailure("网络连接失败......请稍后重试");
           }

           @Override
           public void onResponse(Call call, Response response) throws IOException {
               try {
                   JSONObject json = new JSONObject(response.body().string());
                   if (json.getInt("ret") == 0) {
                       view.onSuccess(3, true);
                   } else {
                       view.onFailure("删除失败");
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
                   view.onFailure("删除失败");
               }
           }
       });
    }

    @Override
    public void getFacePay(String uid, String payAmount, String productName, String code) {
        // Like pay, this returns the raw "data" string, but it uses code 9 and its own failure
        // text, so the view can keep the two requests apart.
        model.getFacePay(uid, payAmount, productName, code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        String data = json.getString("data");
                        view.onSuccess(9, data);
                    } else {
                        view.onFailure("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("获取失败");
                }
            }

        });
    }

    @Override
    public void getFaceAuditRecord(String uid, String faceAuditCode, String estateCode) {
        model.getFaceAuditRecord(uid, faceAuditCode, estateCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // The label is logged for every body that parses as JSON, before "code" is
                    // checked.
                    LogUtil.E("获取认证记录");
                    if (json.getInt("code") == 0) {
                        String data = json.getString("data");
                        // "data" becomes a list of FaceAuditRecord, reported with code 10. An
                        // empty list is still a success.
                        List<FaceAuditRecord> list = JSONParser.toList(data, new TypeToken<List<FaceAuditRecord>>() {
                        });
                        view.onSuccess(10, list);
                    } else {
                        view.onFailure("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("获取失败");
                }
            }
        });
    }


}
