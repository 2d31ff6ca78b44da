/*
 * Presenter that turns the user's door-lock actions into server requests through a DoorLockModel
 * and hands each reply back to an IDoorLockView. Each public method passes the model an OkHttp
 * Callback. A transport failure always becomes the same network-error message. A reply is read as
 * JSON, its status is checked, and the result is forwarded as a typed list plus an OperaType that
 * tells the view which operation finished. Replies are judged in three ways: a "code" field, an
 * "errcode" field that must equal 0, or the mere presence of "errcode" meaning failure. Only
 * getFingerPrint keeps state beyond a call, writing the parsed list to ACache.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.doorlock.FingerPrint;
import com.dalriren.app.doorlock.ICCard;
import com.dalriren.app.doorlock.KeyboardPwd;
import com.dalriren.app.doorlock.LockRecord;
import com.dalriren.app.doorlock.OperaType;
import com.dalriren.app.entity.Key;
import com.dalriren.app.model.IDoorLockModel;
import com.dalriren.app.model.impl.DoorLockModel;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.view.IDoorLockView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门锁p层
 *
 */
public class DoorLockPresenter implements IDoorLockPresenter {
    /**
     * Every success, failure and status message from the callbacks below is delivered to this
     * view, including plain success notices that go through onError.
     */
    private IDoorLockView view;
    /**
     * Created in the constructor as a DoorLockModel, so each presenter owns its own model
     * instance; all requests go through it.
     */
    private IDoorLockModel model;
    /**
     * Status key used by most handlers. Some of them read "code" instead, some require errcode to
     * equal 0, and others treat the mere presence of errcode as a failure.
     */
    private static final String CODE = "errcode";

    /**
     * Only the view is supplied; the model cannot be swapped through this constructor.
     */
    public DoorLockPresenter(IDoorLockView view) {
        this.view = view;
        this.model = new DoorLockModel();
    }

    @Override
    public void getLockMember(String uid) {
        // Fetches the member record for uid and, on success, passes its access_token and openid to
        // view.onLogin.
        model.getMember(uid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException means no usable reply arrived; every method in this class reports
                // it with this same message and nothing else.
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so the whole text is taken here and every
                    // later lookup works on the parsed JSONObject.
                    String res = response.body().string();
                    JSONObject jo = new JSONObject(res);
                    // getInt throws JSONException when "code" is absent or not numeric. That is
                    // caught below and reported through onError. Elsewhere in this class such a
                    // failure ends without a callback unless its catch reports it.
                    int code = jo.getInt("code");
                    if (code == 0) {
                        JSONObject rs = jo.getJSONObject("homeKdlyMember");
                        String access_token = rs.getString("access_token");
                        String openid = rs.getString("openid");
                        // Only code 0 reaches the view. Any other code ends without a callback;
                        // a missing access_token or openid is reported by the catch below.
                        view.onLogin(access_token, openid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void initLock(String uid, String name, String lockData) {
        // Registers lock data under a name for uid; it reads the "code" key, not errcode.
        model.initLock(uid, name, lockData, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject jo = new JSONObject(res);
                    int code = jo.getInt("code");
                    if (code == 0) {
                        // Success is signalled through onError with the marker text
                        // "init_success", so the view must tell this string apart from real
                        // errors.
                        view.onError("init_success");
                    }
                } catch (JSONException e) {
                    // A non-zero code or unparsable reply only prints the trace; the view gets no
                    // callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateLockName(int lockId, String name, String token) {
        // Both outcomes reach the view as onError text, so the caller cannot tell success from
        // failure except by the message.
        model.updateLockName(lockId, name, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject jo = new JSONObject(res);
                    // LogUtil.E logs the whole reply. Most handlers below do the same before
                    // checking status.
                    LogUtil.E(jo.toString());
                    // Uses errcode, so a reply that lacks it throws JSONException and ends in the
                    // silent catch.
                    int code = jo.getInt(CODE);
                    if (code == 0) {
                        view.onError("名称修改成功");
                    } else {
                        view.onError("名称修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getLockKey(String token) {
        // Loads the key list for the token holder. Here any reply that carries errcode counts as
        // failure, whatever its value.
        model.getLockKey(token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    if (js.has(CODE)) {
                        view.onError("数据获取失败......");
                    } else {
                        // The TypeToken subclass keeps the generic List<Key> type so JSONParser
                        // can build Key objects rather than raw maps.
                        List<Key> pojos = JSONParser.toList(js.getString("keyList"), new TypeToken<List<Key>>() {
                        });
                        if (pojos != null && pojos.size() > 0) {
                            // Each key's lockVersions value is serialised back to JSON text and
                            // stored as lockVersion, so the view receives it as a string.
                            for (int i = 0; i < pojos.size(); i++) {

                                Key pojo = pojos.get(i);
                                pojo.setLockVersion(JSONParser.toStr(pojo.getLockVersions()));
                            }
                            // Both branches make the same call, so the view must accept a null or
                            // empty list with GET_DATA.
                            view.onLockKey(pojos, OperaType.GET_DATA);
                        } else
                            view.onLockKey(pojos, OperaType.GET_DATA);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getKeyList(String uid, String auth_equipment, int lockId, int equipment_id, String token) {
        // Fetches keys for one lock and device, reading the "keys" array when "code" is 0.
        model.getKeyList(uid, auth_equipment, lockId, equipment_id, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    int code = js.getInt("code");
                    if (code == 0) {
                        List<Key> pojos = JSONParser.toList(js.getString("keys"), new TypeToken<List<Key>>() {
                        });
                        view.onLockKey(pojos, OperaType.GET_DATA);
                    } else
                        view.onError("网络连接失败......请稍后重试");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendLockKey(String phone, String name, int lockId, String token, boolean isAdmin) {
        // Sends a key for lockId to the given phone; isAdmin is passed through to the model
        // unchanged.
        model.sendLockKey(phone, name, lockId, token, isAdmin, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    int code = js.getInt("code");
                    if (code == 0) {
                        // A null list with ADD_DATA only tells the view the send succeeded; the
                        // view must reload data itself.
                        view.onLockKey(null, OperaType.ADD_DATA);
                    } else {
                        // The server's own "message" text is shown. If that field is missing, the
                        // JSONException is only printed and the view hears nothing.
                        view.onError(js.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteLockKey(String uid, int keyId, String token, int lockId, int equipment_id, String auth_equipment, String delete_all) {
        // On code 0 the view gets a null list with DEL_DATA; any other code produces no callback
        // at all.
        model.deleteLockKey(uid, keyId, token, lockId, equipment_id, auth_equipment, delete_all, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    int code = js.getInt("code");
                    if (code == 0)
                        view.onLockKey(null, OperaType.DEL_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getCard(int lockId, int pageNo, int pageSize, String token) {
        // pageNo and pageSize go straight to the model; the parsed page is handed to the view as
        // it arrives.
        model.getCard(lockId, pageNo, pageSize, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // There is no status check here: the list is parsed whenever "list" exists. An
                    // error reply without that field ends in the caught JSONException, which is
                    // reported through onError. getFingerPrint, getKeyboardPwd and getOpenRecord
                    // behave the same way.
                    List<ICCard> cards = JSONParser.toList(js.getString("list"), new TypeToken<List<ICCard>>() {
                    });
                    view.onICCard(cards, OperaType.GET_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void addCard(int lockId, String cardNumber, String cardName, String token) {
        // Adds a card by number and name to lockId.
        model.addCard(lockId, cardNumber, cardName, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // Success means errcode is absent; a reply that contains errcode leaves the
                    // view without any callback.
                    if (!js.has(CODE))
                        view.onICCard(null, OperaType.ADD_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void delCard(int lockId, int cardId, String token) {
        // Deletes one card from lockId.
        model.delCard(lockId, cardId, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // Unlike addCard, success here needs errcode present and equal to 0. A reply
                    // without the field throws and only prints the trace.
                    int code = js.getInt(CODE);
                    if (code == 0)
                        view.onICCard(null, OperaType.DEL_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addFingerPrint(int lockId, String fingerprintNumber, String fingerprintName, String token) {
        // Adds a fingerprint entry to lockId.
        model.addFingerPrint(lockId, fingerprintNumber, fingerprintName, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // The presence of errcode alone marks failure, shown as a fixed message; the
                    // server's reason is not passed on.
                    if (js.has(CODE))
                        view.onError("添加失败");
                    else
                        view.onFingerPrint(null, OperaType.ADD_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void delFingerPrint(int lockId, int fingerPrintId, String token) {
        // Deletes one fingerprint and requires errcode to equal 0.
        model.delFingerPrint(lockId, fingerPrintId, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // A missing errcode is not reported as failure here; getInt throws and the
                    // catch only prints the trace.
                    int code = js.getInt(CODE);
                    if (code == 0)
                        view.onFingerPrint(null, OperaType.DEL_DATA);
                    else
                        view.onError("操作失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFingerPrint(int lockId, int pageNo, int pageSize, String token) {
        // Loads one page of fingerprints, then caches it.
        model.getFingerPrint(lockId, pageNo, pageSize, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    List<FingerPrint> fps = JSONParser.toList(js.getString("list"), new TypeToken<List<FingerPrint>>() {
                    });
                    view.onFingerPrint(fps, OperaType.GET_DATA);
                    // The cache is written after the view has been called, always under the same
                    // key. Each fetch overwrites the earlier one, so only the latest page is kept,
                    // as JSON text.
                    ACache.get(MyApplication.getContext()).put("lock_fingerprint", JSONParser.toStr(fps));
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void getKeyboardPwd(int lockId, int pageNo, int pageSize, String token) {
        // Loads one page of keyboard passwords. Unlike getFingerPrint it writes nothing to the
        // cache.
        model.getKeyboardPwd(lockId, pageNo, pageSize, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    List<KeyboardPwd> kps = JSONParser.toList(js.getString("list"), new TypeToken<List<KeyboardPwd>>() {
                    });
                    view.onKeyboardPwd(kps, OperaType.GET_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void addKeyboardPwd(int lockId, int keyboardVer, int keyboardType, String token, String name, long startTime, long endTime) {
        // Asks the server to generate a keyboard password. startTime and endTime are passed to the
        // model unchanged.
        model.addKeyboardPwd(lockId, keyboardVer, keyboardType, token, name, startTime, endTime, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // When errcode is present, the server's "description" is shown. If description
                    // is missing, the throw is only printed.
                    if (js.has(CODE)) view.onError(js.getString("description"));
                    else {
                        // The reply yields only the generated password, so the view gets a single
                        // KeyboardPwd with just that field set and ADD_DATA.
                        List<KeyboardPwd> pojos = new ArrayList<>();
                        KeyboardPwd kp = new KeyboardPwd();
                        kp.setKeyboardPwd(js.getString("keyboardPwd"));
                        pojos.add(kp);
                        view.onKeyboardPwd(pojos, OperaType.ADD_DATA);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void delKeyboardPwd(int lockId, int pwdId, String token) {
        // Deletes one keyboard password and requires errcode to equal 0.
        model.delKeyboardPwd(lockId, pwdId, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    int code = js.getInt(CODE);
                    if (code == 0) view.onKeyboardPwd(null, OperaType.DEL_DATA);
                    else view.onError("密码删除失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void resetKeyboardPwd(int lockId, String pwdInfo, long timestamp, String token) {
        // Sends pwdInfo and timestamp to reset the lock's keyboard passwords.
        model.resetKeyboardPwd(lockId, pwdInfo, timestamp, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    // Only errcode 0 notifies the view with RESET_DATA; any other value gives no
                    // callback.
                    int code = js.getInt(CODE);
                    if (code == 0)
                        view.onKeyboardPwd(null, OperaType.RESET_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getOpenRecord(int lockId, int pageNo, int pageSize, String token) {
        // Loads one page of unlock records.
        model.getOpenRecord(lockId, pageNo, pageSize, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject js = new JSONObject(res);
                    LogUtil.E(js.toString());
                    List<LockRecord> records = JSONParser.toList(js.getString("list"), new TypeToken<List<LockRecord>>() {
                    });
                    view.onLockRecord(records, OperaType.GET_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onError("数据获取失败......");
                }
            }
        });
    }

    @Override
    public void uploadRecords(int lockId, String record, String token) {
        // Sends the record string for lockId through model.updateRecord. A good reply is signalled
        // as a null list with ADD_DATA.
        model.updateRecord(lockId, record, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onError("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject jo = new JSONObject(res);
                    LogUtil.E(jo.toString());
                    // A non-zero errcode shows an upload-failure message, while a missing errcode
                    // ends only in the printed trace.
                    int code = jo.getInt(CODE);
                    if (code == 0)
                        view.onLockRecord(null, OperaType.ADD_DATA);
                    else view.onError("数据上传失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
