/*
 * Account layer for a door-access client: one lazily created AccountManager wraps the HTTP
 * endpoints for OAuth, login, rooms, keys, face and ID-card uploads, door opening and QR checks,
 * and caches their results in SpStore. SpStore is the shared state between the methods. Login
 * writes the user, token, MQTT and SIP fields, while refreshMainData and refreshDefaultRoom write
 * the default room, keys and access-control ids. Later calls such as handleQrCode, the def-room
 * helpers and the getters read those values back. runAfterOauth makes sure an OAuth token exists
 * before login, and login marks the session so ensureMqttService will start MQTT. Uploads chain a
 * token request, a Qiniu upload and a register or apply request, each step started from the
 * previous callback.
 */
package com.fenlanor.mclient.account;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.fenlanor.mclient.http.HttpClient;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.fenlanor.mclient.client.MQTTService;
import com.fenlanor.mclient.client.ZghlMqttListener;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.AllRooms;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.client.beans.FreshMainData;
import com.fenlanor.mclient.client.beans.HttpDataType;
import com.fenlanor.mclient.client.beans.LoginInfo;
import com.fenlanor.mclient.client.beans.MQFromPY;
import com.fenlanor.mclient.client.beans.MqttData;
import com.fenlanor.mclient.client.beans.Oauth;
import com.fenlanor.mclient.client.beans.QiNiuToken;
import com.fenlanor.mclient.client.beans.RoomInfo;
import com.fenlanor.mclient.client.beans.SipInfo;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.NetDataFormat;
import com.fenlanor.mclient.client.utils.UtilsLib;
import com.fenlanor.mclient.util.CryptoUtils;
import com.fenlanor.mclient.util.DeviceUtils;
import com.fenlanor.mclient.util.QiNiuUploader;
import com.fenlanor.mclient.util.SpStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Listener only stored and returned here through setMqttListener and getMqttListener, so other
     * code can share it through the singleton.
     */
    private ZghlMqttListener mqttListener;

    private static AccountManager instance;

    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static AccountManager getInstance() {

        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    public void setHasFace(boolean hasFace) {
        SpStore.put("has_face", hasFace);
    }

    /**
     * Runs on a successful login response: persists session data, installs the bearer header, then
     * starts MQTT. stateListener must be non-null, because every path here calls it without a
     * check.
     */
    private void handleLoginResult(int code, String result, final ZghlStateListener stateListener) {
        // Set before ensureMqttService at the end, whose guard reads this flag; without it the
        // service would not be started for this login.
        SpStore.put("sp_islogin", true);
        // If the body does not parse, the flag above stays true but no user, token, MQTT or SIP
        // fields are written.
        LoginInfo loginInfo = NetDataFormat.getDataByT(LoginInfo.class, result);
        if (loginInfo == null) {
            stateListener.onError(-1, "UN_ERROR");
            return;
        }
        SpStore.put("uid", loginInfo.getUser().getUid());
        SpStore.put("user_phone", loginInfo.getUser().getUser_phone());
        SpStore.put("user_realname", loginInfo.getUser().getUser_realname());
        SpStore.put("user_nickname", loginInfo.getUser().getUser_nickname());

        SpStore.put("login_token", loginInfo.getToken());

        //mqtt
        SpStore.put("mqtt_ip", loginInfo.getMqtt().getIp());
        SpStore.put("mqtt_port", loginInfo.getMqtt().getPort());
        SpStore.put("mqtt_username", loginInfo.getMqtt().getUsername());
        SpStore.put("mqtt_password", loginInfo.getMqtt().getPassword());

        //sip
        SpStore.put("sip_sip", JSON.toJSONString(loginInfo.getSip()));
        SpStore.put("sip_ip", loginInfo.getSip().getIp());
        SpStore.put("sip_port", loginInfo.getSip().getPort());
        SpStore.put("sip_password", loginInfo.getSip().getPassword());

        // Reads the token back from the store; an empty token is passed through without the
        // prefix, so the Authorization value becomes "" instead of "Bearer ".
        String token = (String) SpStore.get("login_token", "");
        if (!TextUtils.isEmpty(token)) {
            token = "Bearer " + token;
        }
        HttpClient.getInstance().setAuthorization(token);
        ensureMqttService();
        stateListener.onSuccess(code, "OK");
    }

    /**
     * Returns the last day of next month, formatted as yyyy-MM-dd with " 23:59" appended. Example:
     * called in January, adding two months gives March, and day 0 of March rolls back to the last
     * day of February.
     */
    public String getNextMonthEndTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Day 0 of the month after next is the last day of next month.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        return simpleDateFormat.format(calendar.getTime()) + " 23:59";
    }

    /**
     * Parses an MQTT payload and keeps its call-up part. Field m is serialized back to JSON and
     * parsed again as MQFromPY, turning the generic parsed object into the typed bean.
     */
    public void handleMqttMessage(String message) {
        MqttData mqttData = JSON.parseObject(message, MqttData.class);
        MQFromPY mqFromPY = JSON.parseObject(JSON.toJSONString(mqttData.getM()), MQFromPY.class);
        saveCallUpInfo(mqFromPY);
    }

    /**
     * Keeps only the latest call-up, stored as CallUpInfo JSON; getCallUpInfo reads it back.
     */
    public void saveCallUpInfo(MQFromPY mqFromPY) {
        SpStore.remove("mqtt_call_up_info");
        SpStore.put("mqtt_call_up_info", JSON.toJSONString(
                new CallUpInfo(
                        mqFromPY.getSip(),
                        mqFromPY.getUrl(),
                        mqFromPY.getGuid(),
                        mqFromPY.getMySip(),
                        mqFromPY.getComm(),
                        mqFromPY.getName())
        ));
    }

    /**
     * Sends the uid and the phone number (passed as accounts) to the free-SMS endpoint; the
     * outcome goes to stateListener through StateCallback.
     */
    public void sendFreeSms(String uid, String accounts, ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap();
        param.put("uid", uid);
        param.put("phone", accounts);
        HttpClient.getInstance().post("sendFreeSMS", ApiPaths.SEND_FREE_SMS, param, new StateCallback(stateListener));
    }

    /**
     * Sends a "refuse" command with an empty payload over MQTT to the given SIP name.
     */
    public void refuseCall(String sipName) {
        MqttManager.getInstance().send(sipName, "refuse", "");
    }

    public void getOpenDoorRecord(String uid, int page, int size, ZghlStateListener stateListener) {

        Map<String, String> param = new HashMap();
        param.put("uid", uid);
        param.put("page", "" + page);
        param.put("size", "" + size);
        HttpClient.getInstance().get("getOpenDoorRecord", ApiPaths.OPEN_DOOR_RECORD, param, new StateCallback(stateListener));

    }

    /**
     * Page size is fixed at 10; only the page number varies.
     */
    public void getApplyKeysRecord(int page, ZghlStateListener stateListener) {

        String url = ApiPaths.APPLY_KEYS_RECORD;
        url += "?page=" + page + "&size=10";

        HttpClient.getInstance().get("applyKeysRecord", url, null, new StateCallback(stateListener));

    }

    /**
     * Chain: fetch a face upload token, rename the local file to the token's file name, upload it
     * to Qiniu, then registerFace with the returned key, which sets has_face. Any failure goes to
     * listener, which may be null.
     */
    public void uploadFaceFile(final String filePath, final ZghlStateListener listener) {

        getFaceQiNiuToken(new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                QiNiuToken qiNiuToken = NetDataFormat.getDataByT(QiNiuToken.class, result);
                if (qiNiuToken != null) {
                    // rename the local file to the name handed out with the upload token
                    File oldFile = new File(filePath);
                    // Keeps everything from the first dot on. Example: "face.v2.jpg" with token
                    // name "abc" becomes "abc.v2.jpg"; a name without a dot gets no extension.
                    String[] arr = oldFile.getName().split("\\.");
                    File file = new File(oldFile.getParentFile(), qiNiuToken.fileName + oldFile.getName().substring(arr[0].length()));
                    // If the rename fails, the original file is uploaded, but still under the
                    // token's file name as the Qiniu key.
                    if (!oldFile.renameTo(file)) {
                        file = oldFile;
                    }
                    QiNiuUploader.getInstance().upload(file.getPath(), qiNiuToken.getFileName(), qiNiuToken.getToken(), new UploadCallback() {
                        @Override
                        public void onComplete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // The key returned by the upload, not the local path, is what the
                                // server stores as face_image.
                                registerFace(key, listener);
                            } else {
                                String error = "qiniu upload unknow error ";
                                if (info != null) {
                                    error = info.toString() + " ";
                                }
                                if (response != null) {
                                    error += response.toString();
                                }
                                if (listener != null) {
                                    listener.onError(info.statusCode, error);
                                }
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onError(code, "DATA_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String result) {
                if (listener != null) {
                    listener.onError(code, result);
                }
            }
        }));
    }

    /**
     * uid and the new phone are both path segments. On success the phone is cached as
     * def_room_transfer_phone, whichever uid was sent, so getDefRoomTransferPhone reflects it
     * without a refresh.
     */
    public void updateTransferPhone(String uid, final String accounts, final ZghlStateListener stateListener) {
        String url = ApiPaths.TRANSFER_PHONE + uid + "/" + accounts;
        HttpClient.getInstance().put("upDateTransferPhone", url, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                setTransferPhone(accounts);
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * dnds is posted as given in a single form field.
     */
    public void updateRoomsAlarmState(String dnds, final ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap<>();
        param.put("dnds", dnds);
        HttpClient.getInstance().post("upDateRoomsAlarmState", ApiPaths.ALARM_STATE, param, new StateCallback(stateListener));
    }

    /**
     * Uses the cached default-room uid, which is "" when no default room has been saved.
     */
    public void updateDefaultTransferPhone(String accounts, final ZghlStateListener stateListener) {
        String uid = (String) SpStore.get("def_room_uid", "");
        updateTransferPhone(uid, accounts, stateListener);
    }

    public void getFaceMsg(final ZghlStateListener stateListener) {
        HttpClient.getInstance().get("getFaceMsg", ApiPaths.FACE_MSG, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * On success has_face is cleared locally so hasFace() returns false without a new refresh.
     */
    public void deleteFaceMsg(String id, final ZghlStateListener stateListener) {

        String url = ApiPaths.FACE_MSG + "/" + id;
        HttpClient.getInstance().delete("deleteFaceMsg", url, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                setHasFace(false);
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * Final step of uploadFaceFile: registers the uploaded Qiniu key and caches has_face = true on
     * success.
     */
    private void registerFace(String key, final ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap();
        param.put("face_image", key);
        HttpClient.getInstance().post("faceRegister2", ApiPaths.FACE_REGISTER, param, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                setHasFace(true);
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * Spaces are removed from the phone before posting. The other client fields come from the
     * device (Build serial, brand and model) or are fixed values. The success path runs
     * handleLoginResult, and stateListener must be non-null.
     */
    public void login(String accounts, final ZghlStateListener stateListener) {
        Map<String, String> params = new HashMap();
        params.put("phone", accounts.replaceAll(" ", ""));
        params.put("code", "1234");
        params.put("client_guid", Build.SERIAL);
        params.put("client_app_version", "7");
        params.put("client_platform", "ANDROID");
        params.put("client_mobile", Build.BRAND + "_" + DeviceUtils.getModel());
        HttpClient.getInstance().post("login", ApiPaths.LOGIN, params, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                handleLoginResult(code, result, stateListener);
            }

            @Override
            public void onError(int code, String result) {
                stateListener.onError(code, result);
            }
        }));
    }

    /**
     * Results come 20 per page; key is appended to the query string as it is passed in.
     */
    public void searchCommunity(String key, int page, final ZghlStateListener stateListener) {
        String url = ApiPaths.SEARCH_COMMUNITY;
        url += "?project_name=" + key + "&page=" + page + "&size=20";
        HttpClient.getInstance().get("searchCommunity", url, null, new StateCallback(stateListener));
    }

    /**
     * Record type "2" with the cached real name. The ID-card path, uploadIdCardsAndApply, sends
     * type "1" instead.
     */
    public void submitKeyApplication(String project_id, String building_id, String room_id, String identity, String remark, final ZghlStateListener stateListener) {
        String user_realname = (String) SpStore.get("user_realname", "");
        applyKeys("2", project_id, building_id, room_id, user_realname, identity, remark, stateListener);
    }

    public void applyKeys(String record_type, String project_id, String building_id, String room_id, String user_realname, String identity, String remark, final ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap<>();
        param.put("record_type", record_type);
        param.put("record_identity", identity);
        param.put("user_realname", user_realname);
        param.put("project_id", project_id);
        param.put("building_id", building_id);
        param.put("room_id", room_id);
        param.put("record_remark", remark);
        HttpClient.getInstance().post("applyKeys", ApiPaths.APPLY_KEYS, param, new StateCallback(stateListener));
    }

    /**
     * Logs out but keeps OAuth state: the five OAuth/app values are read first, because
     * SpStore.clear() wipes them along with the session. They are then written back, so
     * isOauthValid can still pass and refreshOauthToken still has credentials.
     */
    public void logoutKeepOauth() {
        String oauthToken = (String) SpStore.get("oauth_token", "");
        String baseUrl = (String) SpStore.get("base_url", "");
        // Default 0L means no expiry stored; with 0 isOauthValid treats the token as expired.
        long expires = (Long) SpStore.get("oauth_expires", 0L);
        String appId = (String) SpStore.get("app_id", "");
        String appSecret = (String) SpStore.get("app_secret", "");
        SpStore.clear();
        UtilsLib.getInstance().stopService(new Intent(UtilsLib.getInstance(), MQTTService.class));
        MqttManager.getInstance().reset(true);
        SpStore.put("oauth_token", oauthToken);
        SpStore.put("base_url", baseUrl);
        SpStore.put("oauth_expires", expires);
        SpStore.put("app_id", appId);
        SpStore.put("app_secret", appSecret);
    }

    /**
     * Full reset: unlike logoutKeepOauth, the OAuth token and app credentials are cleared too, so
     * a later refreshOauthToken fails until the OAuth token is requested again.
     */
    public void clearAllAndStopMqtt() {
        SpStore.clear();
        UtilsLib.getInstance().stopService(new Intent(UtilsLib.getInstance(), MQTTService.class));
        MqttManager.getInstance().reset(true);
    }

    /**
     * Asks for one upload token per path, uploads pathArr[i] with token i, and posts the
     * application once three uploads have succeeded. The three card fields always come from tokens
     * 0, 1 and 2, so at least three paths and tokens are needed for the request to be sent.
     */
    public void uploadIdCardsAndApply(String project_id, String building_id, String room_id, String user_realname, String identity, String remark, String[] pathArr, final ZghlStateListener stateListener) {

        final Map<String, String> param = new HashMap<>();
        param.put("record_type", "1");
        param.put("record_identity", identity);
        param.put("user_realname", user_realname);
        param.put("project_id", project_id);
        param.put("building_id", building_id);
        param.put("room_id", room_id);
        param.put("record_remark", remark);

        // counts finished uploads; the application is sent once all three id card images are up
        final int[] num = {0};
        // The callbacks read num, param and list from this scope, so they must be effectively
        // final; the one-element array lets the count change anyway.
        getQiNiuToken(pathArr.length, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                // Token i is paired with pathArr[i] by index, so the list order decides which
                // image becomes card a, b or c.
                List<QiNiuToken> list = NetDataFormat.getDataByT(new HttpDataType<List<QiNiuToken>>() {}, result);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        QiNiuUploader.getInstance().upload(pathArr[i], list.get(i).getFileName(), list.get(i).getToken(), new UploadCallback() {
                            @Override
                            public void onComplete(String key, ResponseInfo info, JSONObject response) {
                                LogUtil.e("qiniu", " 上传图片到七牛OK " + num[0]);
                                if (info.isOK()) {
                                    num[0]++;
                                    if (num[0] >= 3) {
                                        param.put("record_id_card_a", list.get(0).getFileName());
                                        param.put("record_id_card_b", list.get(1).getFileName());
                                        param.put("record_id_card_c", list.get(2).getFileName());
                                        postApplyKeys(param, stateListener);
                                    }
                                } else {
                                    // Each failed upload reports on its own, so one call can yield
                                    // several onError calls, and the application is then never
                                    // posted.
                                    if (stateListener != null) {
                                        stateListener.onError(info.statusCode, info.toString() + (response != null ? response.toString() : ""));
                                    }
                                }
                            }
                        });
                    }
                } else {
                    if (stateListener != null) {
                        stateListener.onError(code, "DATA_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * Same endpoint as applyKeys, but takes a ready-made map that carries the ID-card file names.
     */
    private void postApplyKeys(Map<String, String> param, final ZghlStateListener stateListener) {
        HttpClient.getInstance().post("applyKeys", ApiPaths.APPLY_KEYS, param, new StateCallback(stateListener));
    }

    public void getCities(final ZghlStateListener stateListener) {
        HttpClient.getInstance().get("getCitys", ApiPaths.CITIES, null, new StateCallback(stateListener));
    }


    /**
     * Region id goes in the query string; the listener receives the raw result.
     */
    public void getAreas(int id, final ZghlStateListener stateListener) {
        String url = ApiPaths.AREAS;
        url += "?region_id=" + id;
        HttpClient.getInstance().get("getAreas", url, null, new StateCallback(stateListener));
    }


    public void getBuildings(String project_id, final ZghlStateListener stateListener) {
        String url = ApiPaths.BUILDINGS;
        url += "?project_id=" + project_id;
        HttpClient.getInstance().get("getBuildings", url, null, new StateCallback(stateListener));
    }

    public void getRoomsByBuilding(String building_id, final ZghlStateListener stateListener) {
        String url = ApiPaths.ROOMS_BY_BUILDING;
        url += "?building_id=" + building_id;
        HttpClient.getInstance().get("getRooms", url, null, new StateCallback(stateListener));
    }

    /**
     * The caller supplies the StateCallback, so the raw token response goes to whatever listener
     * it wraps.
     */
    public void getFaceQiNiuToken(StateCallback stateCallback) {
        HttpClient.getInstance().get("getFaceQiNiuToken", ApiPaths.FACE_QINIU_TOKEN, null, stateCallback);
    }

    /**
     * size asks the server for that many upload tokens; uploadIdCardsAndApply passes one per
     * image.
     */
    public void getQiNiuToken(int size, StateCallback stateCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("size", "" + size);
        HttpClient.getInstance().get("getQiNiuToken", ApiPaths.QINIU_TOKEN, param, stateCallback);
    }

    /**
     * room_uid is appended straight to the path. On success refreshDefaultRoom re-reads rooms to
     * cache the new default, and stateListener is told of success at once, before that refresh
     * finishes.
     */
    public void setDefRoom(String room_uid, final ZghlStateListener stateListener) {
        String url = ApiPaths.SET_DEF_ROOM;
        url += room_uid;
        HttpClient.getInstance().put("setDefRoom", url, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                refreshDefaultRoom(null);
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    public void getAllKeys(final ZghlStateListener stateListener) {
        HttpClient.getInstance().get("getAllKeys", ApiPaths.ALL_KEYS, null, new StateCallback(stateListener));
    }

    /**
     * Fetches only the first 50 rooms and caches the first one flagged "Y" as default. If none is
     * flagged, the existing cached default is left as it is, not cleared. The raw result is passed
     * on either way.
     */
    public void refreshDefaultRoom(final ZghlStateListener stateListener) {
        String url = ApiPaths.ROOMS;
        url += "?page=1&size=50";
        HttpClient.getInstance().get("getRooms", url, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                AllRooms allRooms = NetDataFormat.getDataByT(new HttpDataType<AllRooms>() {}, result);
                if (allRooms != null) {
                    if (allRooms.getData() != null && allRooms.getData().size() > 0) {
                        for (int i = 0, size = allRooms.getData().size(); i < size; i++) {
                            RoomInfo roomInfo = allRooms.getData().get(i);
                            if ("Y".equals(roomInfo.getUr_default_room())) {
                                saveDefRoom(roomInfo);
                                break;
                            }
                        }
                    }
                }
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * null clears all six def_room keys, so hasDefRoomUid() turns false and the def-room helpers
     * fall back to "".
     */
    public void saveDefRoom(RoomInfo ri) {
        if (ri == null) {
            SpStore.remove("def_room_uid");
            SpStore.remove("def_room_dnd");
            SpStore.remove("def_room_name");
            SpStore.remove("def_room_transfer_phone");
            SpStore.remove("def_room");
            SpStore.remove("def_room_identity");
        } else {
            SpStore.put("def_room_uid", ri.getUid());
            SpStore.put("def_room_dnd", ri.getUr_dnd());
            SpStore.put("def_room_name", ri.getProject_name());
            SpStore.put("def_room_transfer_phone", ri.getUr_transfer_phone());
            SpStore.put("def_room", JSON.toJSONString(ri));
            SpStore.put("def_room_identity", ri.getUr_identity());
        }
    }

    public void getDefRoomOpenDoorRecord(int page, int size, ZghlStateListener stateListener) {
        String uid = (String) SpStore.get("def_room_uid", "");
        getOpenDoorRecord(uid, page, size, stateListener);
    }

    public void getDefaultTempPassword(final ZghlStateListener stateListener) {
        String uid = (String) SpStore.get("def_room_uid", "");
        getTempPassword(uid, stateListener);
    }

    /**
     * guid is appended directly to the temp-password path.
     */
    public void getTempPassword(String guid, final ZghlStateListener stateListener) {
        String url = ApiPaths.TEMP_PASSWORD;
        url += guid;
        HttpClient.getInstance().get("getTempPassword", url, null, new StateCallback(stateListener));
    }

    public void deleteKey(String uid, final ZghlStateListener stateListener) {
        String url = ApiPaths.DELETE_KEY;
        url += "/" + uid;
        HttpClient.getInstance().delete("deleteKey", url, null, new StateCallback(stateListener));
    }

    public void changeKeyUid(String old_uid, String new_uid, final ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap<>();
        param.put("old_uid", old_uid);
        param.put("new_uid", new_uid);
        HttpClient.getInstance().put("changeNormalKeys", ApiPaths.CHANGE_NORMAL_KEYS, param, new StateCallback(stateListener));
    }

    /**
     * Caches the raw response body as key_normal, which getKeyNormal returns.
     */
    public void refreshNormalKeys(final ZghlStateListener stateListener) {
        HttpClient.getInstance().get("refreshNormalKeys", ApiPaths.REFRESH_NORMAL_KEYS, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                SpStore.put("key_normal", result);
                if (stateListener != null) {
                    stateListener.onSuccess(code, result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * Refreshes the main cached state in one call: normal keys, has_face (true only when set_face
     * is 1), the default room (a null room clears it) and acs_id_all, the id list that
     * handleQrCode searches. On success the listener gets the normal keys as JSON, not the raw
     * body.
     */
    public void refreshMainData(final ZghlStateListener stateListener) {
        HttpClient.getInstance().get("freshMainData", ApiPaths.FRESH_MAIN_DATA, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                FreshMainData freshMainData = JSON.parseObject(result, FreshMainData.class);
                if (freshMainData != null) {
                    SpStore.put("key_normal", JSON.toJSON(freshMainData.getNormal()));
                    SpStore.put("has_face", freshMainData.getSet_face() == 1);
                    saveDefRoom(freshMainData.getRoom());
                    SpStore.put("acs_id_all", JSON.toJSONString(freshMainData.getAll()));
                    if (stateListener != null) {
                        stateListener.onSuccess(code, JSON.toJSONString(freshMainData.getNormal()));
                    }
                } else {
                    if (stateListener != null) {
                        stateListener.onError(code, "UN_ERROR");
                    }
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(code, result);
                }
            }
        }));
    }

    /**
     * Same request as openDoor with no listener, so the outcome is not reported to any caller.
     */
    public void openDoorSilently(String guid) {
        openDoor(guid, null);
    }

    public void openDoor(String guid, final ZghlStateListener stateListener) {
        Map<String, String> param = new HashMap<>();
        param.put("guid", guid);
        HttpClient.getInstance().post("openDoor", ApiPaths.OPEN_DOOR, param, new StateCallback(stateListener));
    }

    /**
     * Does nothing until a login has set sp_islogin. If MQTTService is not running it starts it;
     * on Android 8 and later a foreground start is used, since background service starts are
     * restricted there. If it is running, it asks it to connect again.
     */
    public void ensureMqttService() {
        if ((Boolean) SpStore.get("sp_islogin", false)) {
            if (!MQTTService.isServiceRunning) {
                LogUtil.e("-->checkMQTT:", getClass().getSimpleName() + " try startService " + MQTTService.isServiceRunning);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    UtilsLib.getInstance().startForegroundService(new Intent(UtilsLib.getInstance(), MQTTService.class));
                } else {
                    UtilsLib.getInstance().startService(new Intent(UtilsLib.getInstance(), MQTTService.class));
                }
            } else {
                LogUtil.e("-->checkMQTT:", getClass().getSimpleName() + " connectMqtt " + MqttManager.getInstance().mqttListener);
                MQTTService.getInstance().connectMqtt();
            }
        }
    }

    public void stopMqttService() {
        UtilsLib.getInstance().stopService(new Intent(UtilsLib.getInstance(), MQTTService.class));
    }

    public void sendFreeSmsForDefRoom(String phone, ZghlStateListener stateListener) {
        String uid = (String) SpStore.get("def_room_uid", "");
        sendFreeSms(uid, phone, stateListener);
    }

    /**
     * Return values: the 8-character id when the device is in the local acs_id_all list;
     * "no_local_data" when it is not; "" for input without the "XW:" prefix or too short after
     * decoding. In the not-found case the answer arrives later through checkGuidByNet, and only if
     * stateListener is non-null.
     */
    public String handleQrCode(String qrcode, ZghlStateListener stateListener) {

        String id = "";
        if (qrcode != null && qrcode.startsWith("XW:")) {
            // Drops the 3-character prefix before decoding.
            String result = new String(DeviceUtils.decode(qrcode.substring(3, qrcode.length())));
            // The length test is on the decoded text, before decryption; the substrings below work
            // on the decrypted text.
            if (result.length() > 8) {

                // decoded payload: 8-char id followed by the device id
                result = DeviceUtils.decrypt(result);
                LogUtil.e("result", result);

                String deviceId = result.substring(8, result.length());

                LogUtil.e("id form QR", deviceId);

                // look the device up among the locally cached access-control ids
                boolean find = false;
                String all_id = (String) SpStore.get("acs_id_all", "");
                if (!TextUtils.isEmpty(all_id)) {
                    List<String> list = JSON.parseArray(all_id, String.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0, size = list.size(); i < size; i++) {
                            String x = list.get(i);
                            LogUtil.e("id form mylist", x);
                            // The comparison ignores case on both sides.
                            if (TextUtils.equals(deviceId.toLowerCase(), x.toLowerCase())) {
                                find = true;
                                break;
                            }
                        }
                    }
                }

                id = result.substring(0, 8);
                if (find) {
                    if (stateListener != null) {
                        stateListener.onSuccess(200, id);
                    }
                } else {
                    if (stateListener != null) {
                        checkGuidByNet(deviceId, id, stateListener);
                    }
                    // Set after the network check has been started. The caller gets this marker
                    // now, while the real id is delivered to the listener by checkGuidByNet.
                    id = "no_local_data";
                }
            } else {
                if (stateListener != null) {
                    stateListener.onError(-1, "");
                }
            }
        } else {
            if (stateListener != null) {
                stateListener.onError(-1, "");
            }
        }

        return id;
    }

    /**
     * Asks the server about a device missing from the local list. Success ignores the body and
     * reports the QR id; any failure is reported with code -2, whatever the HTTP code was.
     */
    private void checkGuidByNet(String deviceId, String id, final ZghlStateListener stateListener) {
        String url = ApiPaths.CHECK_GUID + deviceId;
        HttpClient.getInstance().get("checkGuidByNet", url, null, new StateCallback(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String result) {
                if (stateListener != null) {
                    stateListener.onSuccess(code, id);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (stateListener != null) {
                    stateListener.onError(-2, result);
                }
            }
        }));
    }

    public void setTransferPhone(String ur_transfer_phone) {
        SpStore.put("def_room_transfer_phone", ur_transfer_phone);
    }


    public String getDefRoomDnd() {
        return (String) SpStore.get("def_room_dnd", "");
    }

    public String getKeyNormal() {
        return (String) SpStore.get("key_normal", "");
    }

    public String getDefRoomTransferPhone() {
        return (String) SpStore.get("def_room_transfer_phone", "");
    }

    /**
     * Takes the phone from index 7 to the end plus CryptoUtils.digest of the full phone. Example:
     * an 11-digit number gives its last 4 digits followed by the digest. A stored phone shorter
     * than 7 characters makes substring throw.
     */
    public String getPhoneBasedPassword() {
        String phone = (String) SpStore.get("user_phone", "");
        return phone.substring(7, phone.length()) + CryptoUtils.digest(phone);
    }

    public String getDefRoomJson() {
        return (String) SpStore.get("def_room", "");
    }

    public String getDefRoomName() {
        return (String) SpStore.get("def_room_name", "");
    }

    /**
     * Identity "1" marks the owner; any other value, or no default room, returns false.
     */
    public boolean isDefRoomOwner() {
        return TextUtils.equals((String) SpStore.get("def_room_identity", ""), "1");
    }

    public boolean hasFace() {
        return (Boolean) SpStore.get("has_face", false);
    }

    /**
     * Many def-room helpers read def_room_uid with "" as default; this reports whether a real uid
     * is cached.
     */
    public boolean hasDefRoomUid() {
        return !TextUtils.isEmpty((String) SpStore.get("def_room_uid", ""));
    }

    public void setMqttListener(ZghlMqttListener mqttListener) {
        this.mqttListener = mqttListener;
    }

    public ZghlMqttListener getMqttListener() {
        return mqttListener;
    }

    public CallUpInfo getCallUpInfo() {
        return NetDataFormat.getDataByT(CallUpInfo.class, (String) SpStore.get("mqtt_call_up_info", ""));
    }

    /**
     * Rebuilds the SIP info from the JSON saved at login.
     */
    public SipInfo getSipInfo() {
        return NetDataFormat.getDataByT(SipInfo.class, (String) SpStore.get("sip_sip", ""));
    }


    /**
     * Logs in right away when the cached OAuth token is valid. Otherwise it refreshes the token
     * first and logs in only if that succeeds. stateListener must be non-null, because the error
     * path calls it without a check.
     */
    public void runAfterOauth(String accounts, ZghlStateListener stateListener) {
        if (isOauthValid()) {
            login(accounts, stateListener);
        } else {
            refreshOauthToken(new ZghlStateListener() {
                @Override
                public void onSuccess(int code, String result) {
                    login(accounts, stateListener);
                }

                @Override
                public void onError(int code, String result) {
                    stateListener.onError(code, result);
                }
            });
        }
    }

    /**
     * Uses the fixed token endpoint without forcing a refresh, so a still-valid cached token is
     * reused and no request is sent.
     */
    public void requestOauthToken(String app_id, String app_secret, ZghlStateListener stateListener) {
        String url = "https://openapi.vendor.example/openapi/v1/oauth/token";
        fetchOauthToken(app_id, app_secret, url, false, stateListener);
    }

    public void fetchOauthToken(String app_id, String app_secret, String url, boolean refresh, final ZghlStateListener callback) {

        // a still valid cached token is reused unless a refresh is forced
        if (refresh || !isOauthValid()) {

            // Credentials are stored before the request, so they stay available to
            // refreshOauthToken even if this request fails.
            SpStore.put("app_id", app_id);
            SpStore.put("app_secret", app_secret);

            Map<String, String> param = new HashMap<>();
            param.put("grant_type", "client_credentials");
            param.put("app_id", app_id);
            param.put("app_secret", app_secret);
            HttpClient.getInstance().post("getOauthorization", url, param, new StateCallback(new ZghlStateListener() {
                @Override
                public void onSuccess(int code, String result) {
                    Oauth oauth = NetDataFormat.getDataByT(Oauth.class, result);
                    if (oauth != null) {
                        // oauth_expires is compared against epoch seconds in isOauthValid, so the
                        // server value is taken to be in seconds.
                        SpStore.put("oauth_expires", oauth.getExpires());
                        SpStore.put("oauth_token", oauth.getAccess_token());
                        SpStore.put("base_url", oauth.getHost());
                        // Only a fresh token is pushed into HttpClient; the cached branch below
                        // reports success without touching HttpClient.
                        HttpClient.getInstance().setAccessToken(oauth.getAccess_token());
                        if (callback != null) {
                            callback.onSuccess(code, "OK");
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "UN_ERROR");
                        }
                    }
                }

                @Override
                public void onError(int code, String result) {
                    if (callback != null) {
                        callback.onError(code, result);
                    }
                }
            }));

        } else {
            if (callback != null) {
                callback.onSuccess(200, "OK");
            }
        }

    }

    /**
     * Clears the OAuth token, expiry and base URL first, so a failed refresh leaves no token
     * behind. It then forces a new request with the stored app id and secret, or reports "please
     * init first" when none were stored.
     */
    public void refreshOauthToken(ZghlStateListener callback) {
        clearOauth();
        String app_id = (String) SpStore.get("app_id", "");
        String app_secret = (String) SpStore.get("app_secret", "");
        if (!TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(app_secret)) {
            String url = "https://openapi.vendor.example/openapi/v1/oauth/token";
            fetchOauthToken(app_id, app_secret, url, true, callback);
        } else {
            if (callback != null) {
                callback.onError(-1, "please init first");
            }
        }
    }

    /**
     * Valid only when all three hold: current epoch seconds below expires, a token, and a base
     * URL. Example: expires 1000 and now 999 s gives true; at 1000 s it is already false.
     */
    public boolean isOauthValid() {
        long expires = (long) SpStore.get("oauth_expires", 0L);
        String token = (String) SpStore.get("oauth_token", "");
        String baseUrl = (String) SpStore.get("base_url", "");
        return System.currentTimeMillis() / 1000 < expires && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(baseUrl);
    }

    /**
     * Removes only the three token values; app_id and app_secret stay for refreshOauthToken.
     */
    public void clearOauth() {
        SpStore.remove("oauth_expires");
        SpStore.remove("oauth_token");
        SpStore.remove("base_url");
    }

}
