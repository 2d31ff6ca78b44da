package com.dalriren.app.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okhttp3.Callback;

/**
 * Door and access-device operations. Each result is delivered to an OkHttp Callback.
 */
public interface IDoorModel extends IModel {
    void getVideoDevices(String token, Callback callback);

    void getDevices(String token, Callback callback);

    void openDoor(String account, String pwd, String mac, Callback callback);

    void remoteOpenDoor(String account, String dev_sn, String token, Callback callback);

    void getAccountData(String account, String token, Callback callback);

    void getAccountDevice(String account, String password, String token, Callback callback);

    void getAccountDevices(String account, String password, String token, Callback callback);

    /**
     * pic may be null, and all other parameters are required. type is passed through as given.
     */
    void doFace(int type,String account, String pwd, String mac, @Nullable String pic, String uid, Callback callback);

    void getLogs(String token, String card_no, int start, int size, Callback callback);

    /**
     * dev_sns must not be null. start and end are Strings, not epoch values.
     */
    void createPwd(String token, String account, String start, String end, @NonNull String[] dev_sns, Callback callback);
}
