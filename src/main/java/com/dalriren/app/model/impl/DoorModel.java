/*
 * Maps each door-access operation onto a form POST to one of two base URLs. The door service
 * handles devices, accounts, keys, remote opening, temporary passwords and logs, and a relay
 * handles the device's open and face commands. Every call passes alternating key and value strings
 * to post, which builds the map with DoorLockModel.pairs.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.model.IDoorModel;
import com.dalriren.app.util.OkHttpUtil;

import okhttp3.Callback;

/**
 * 门禁：门禁云（账号、设备、电子钥匙、远程开门、临时密码、开门记录，回复 ret/data/msg）和亿贤设备（开门、人脸图片）。
 * 参数按 DoorPresenter 传入的顺序命名。
 */
public class DoorModel implements IDoorModel {

    /** 门禁云服务地址（与 FaceModel 的人脸模板同一服务） */
    private static final String DOOR_URL = "https://www.doormaster.me:9099/doormaster/server";
    /** 亿贤设备经本应用服务器转发 */
    private static final String YX_URL = "https://203.0.113.10:8080/api/yixian/v1";

    @Override
    public void getVideoDevices(String token, Callback callback) {
        post(DOOR_URL + "/devices/video", callback, "access_token", token);
    }

    @Override
    public void getDevices(String token, Callback callback) {
        post(DOOR_URL + "/devices", callback, "access_token", token);
    }

    @Override
    public void openDoor(String account, String pwd, String mac, Callback callback) {
        // Direct opening goes through the relay with the account, password and device MAC instead
        // of an access token.
        post(YX_URL + "/openDoor", callback, "username", account, "password", pwd, "mac", mac);
    }

    @Override
    public void remoteOpenDoor(String account, String dev_sn, String token, Callback callback) {
        post(DOOR_URL + "/devices/remote_open", callback, "access_token", token, "app_account", account, "dev_sn", dev_sn);
    }

    @Override
    public void getAccountData(String account, String token, Callback callback) {
        post(DOOR_URL + "/employee", callback, "access_token", token, "app_account", account);
    }

    @Override
    public void getAccountDevice(String account, String password, String token, Callback callback) {
        // getAccountDevice hits the ekeys path while getAccountDevices hits devices; the two
        // differ only in the path.
        post(DOOR_URL + "/account/ekeys", callback, "access_token", token, "app_account", account, "password", password);
    }

    @Override
    public void getAccountDevices(String account, String password, String token, Callback callback) {
        post(DOOR_URL + "/account/devices", callback, "access_token", token, "app_account", account, "password", password);
    }

    /**
     * type 0 删除、1 添加、2 查询；pic 为要删除的图片路径或要添加的图片地址（Base64），查询时为 null
     */
    @Override
    public void doFace(int type, String account, String pwd, String mac, String pic, String uid, Callback callback) {
        // type is sent as decimal text under cmd, and a null pic is stored as a null value in the
        // map.
        post(YX_URL + "/face", callback, "cmd", String.valueOf(type), "username", account, "password", pwd,
                "mac", mac, "image", pic, "uid", uid);
    }

    /**
     * start 为记录的起始序号（页号 * 50），size 为条数
     */
    @Override
    public void getLogs(String token, String card_no, int start, int size, Callback callback) {
        // card_no goes under the key cardno, and start and size go as decimal text, so page 2
        // gives start 100.
        post(DOOR_URL + "/event/open_logs", callback, "access_token", token, "cardno", card_no,
                "start", String.valueOf(start), "size", String.valueOf(size));
    }

    /**
     * start/end 为 yyyyMMddHHmmss，dev_sns 以逗号连接
     */
    @Override
    public void createPwd(String token, String account, String start, String end, String[] dev_sns, Callback callback) {
        StringBuilder sns = new StringBuilder();
        for (String sn : dev_sns) {
            // The comma is added only once the builder holds text, so ["A1", "B2"] becomes "A1,B2"
            // and an empty array sends an empty string.
            sns.append(sns.length() == 0 ? "" : ",").append(sn);
        }
        post(DOOR_URL + "/devices/temp_pwd", callback, "access_token", token, "app_account", account,
                "start_datetime", start, "end_datetime", end, "dev_sns", sns.toString());
    }

    private void post(String url, Callback callback, String... keyValues) {
        // Because it shares DoorLockModel.pairs, keyValues must have an even length.
        OkHttpUtil.getUtil().doPost(DoorLockModel.pairs(keyValues), url, callback);
    }
}
