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

    void openDoor(String token, String deviceId, String passageway, Callback callback);

    void remoteOpenDoor(String token, String deviceId, String type, Callback callback);

    void getAccountData(String token, String deviceId, Callback callback);

    void getAccountDevice(String token, String deviceId, String faceVerify, Callback callback);

    void getAccountDevices(String token, String role, String isOnline, Callback callback);

    /**
     * image may be null, and all other parameters are required. cmd is passed through as given.
     */
    void doFace(int cmd,String token, String userName, String deviceId, @Nullable String image, String deviceName, Callback callback);

    void getLogs(String token, String deviceId, int pageNo, int pageSize, Callback callback);

    /**
     * pwds must not be null. startTime and endTime are Strings, not epoch values.
     */
    void createPwd(String token, String deviceId, String startTime, String endTime, @NonNull String[] pwds, Callback callback);
}
