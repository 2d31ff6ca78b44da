/*
 * Declares door-access operations: account data and devices, remote and local door opening, access
 * logs, temporary passwords and face actions.
 */
package com.dalriren.app.presenter;

public interface IDoorPresenter {
    void getAccountData(String account, String token);

    void getAccountDevice(String account, String password, String token);

    void getAccountDevices(String account, String password, String token);

    void getVideoDevices(String token);

    void getDevices(String token);

    void remoteOpenDoor(String account, String dev_sn, String token);

    void getLogs(String token, String card_no, int start, int size);

    /**
     * createPwd takes start and end as strings and an array of device serials; getLogs pages with
     * start and size.
     */
    void createPwd(String token, String account, String start, String end, String[] dev_sns);

    void openDoor(String account, String pwd, String mac);

    void doFace(int type, String account, String pwd, String mac, String pic, String uid);
}
