/*
 * Relays camera SDK events from NativeCaller to whichever screens have registered, always on the
 * main thread. A static initializer installs one listener when the class is first loaded; each
 * native callback captures its arguments and posts a Runnable to a main-looper Handler. The four
 * static fields are the registrations: a screen sets itself through the matching setter and passes
 * null to stop, and events arriving while a field is null are dropped. Because the field is read
 * inside the posted Runnable, the target is whatever is registered when the Runnable runs, not
 * when the event arrived.
 */
package com.dalriren.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import vstc2.nativecaller.NativeCaller;

/**
 * 摄像头SDK回调桥：把 NativeCaller 的事件交给当前注册的页面（搜索、连接状态、CGI 结果、视频参数与画面），都在主线程
 */
public class BridgeService extends Service {

    /**
     * Receives device search results from searchResult.
     */
    public interface AddCameraInterface {
        void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port);
    }

    /**
     * Receives CGI results from cgiResult together with the device id and cmd.
     */
    public interface CallBackMessageInterface {
        void CallBackGetStatus(String did, String result, int cmd);
    }

    /**
     * BSMsgNotifyData receives every messageNotify event unfiltered.
     */
    public interface IpcamClientInterface {
        void BSMsgNotifyData(String did, int type, int param);

        void BSSnapshotNotify(String did, byte[] bImage, int len);

        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void CameraStatus(String did, int status);
    }

    /**
     * callBackMessageNotify receives only the filtered connection events, while camera parameters
     * and frames arrive unfiltered.
     */
    public interface PlayInterface {
        void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int hue, int saturation, int flip, int mode);

        void callBackVideoData(byte[] videoBuffer, int h264Data, int len, int width, int height);

        void callBackMessageNotify(String did, int msgType, int param);

        void callBackH264Data(byte[] h264, int type, int size);

        void callBackAudioData(byte[] pcm, int size);
    }

    private static AddCameraInterface addCameraInterface;
    private static CallBackMessageInterface callBackMessage;
    private static IpcamClientInterface ipcamClientInterface;
    private static PlayInterface playInterface;
    /**
     * Built on the main looper so posted Runnables run on the UI thread whichever native thread
     * calls the listener.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        // Runs once per class load, so the listener is installed as soon as any static member here
        // is first used, even if the service itself never starts.
        NativeCaller.setListener(new NativeCaller.Listener() {
            @Override
            public void searchResult(final int cameraType, final String mac, final String name, final String did, final String ip, final int port) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (addCameraInterface != null) {
                            addCameraInterface.callBackSearchResultData(cameraType, mac, name, did, ip, port);
                        }
                    }
                });
            }

            @Override
            public void messageNotify(final String did, final int type, final int param) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ipcamClientInterface != null) {
                            ipcamClientInterface.BSMsgNotifyData(did, type, param);
                        }
                        // 播放中只关心断线（断开、连接失败、离线、超时）
                        if (playInterface != null && type == 0 && (param == 3 || param == 4 || param == 6 || param == 7)) {
                            playInterface.callBackMessageNotify(did, type, param);
                        }
                    }
                });
            }

            @Override
            public void cgiResult(final String did, final String result, final int cmd) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBackMessage != null) {
                            callBackMessage.CallBackGetStatus(did, result, cmd);
                        }
                    }
                });
            }

            @Override
            public void cameraParams(final String did, final int resolution, final int brightness, final int contrast, final int hue,
                                     final int saturation, final int flip, final int mode) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playInterface != null) {
                            playInterface.callBackCameraParamNotify(did, resolution, brightness, contrast, hue, saturation, flip, mode);
                        }
                    }
                });
            }

            @Override
            public void videoData(String did, final byte[] yuv, final int h264Flag, final int len, final int width, final int height) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playInterface != null) {
                            // The array is passed as received, not copied, and is read later on
                            // the main thread.
                            playInterface.callBackVideoData(yuv, h264Flag, len, width, height);
                        }
                    }
                });
            }
        });
    }

    public static void setAddCameraInterface(AddCameraInterface i) {
        // Each setter overwrites the earlier registration, so one screen per interface receives
        // events.
        addCameraInterface = i;
    }

    public static void setCallBackMessage(CallBackMessageInterface i) {
        callBackMessage = i;
    }

    public static void setIpcamClientInterface(IpcamClientInterface i) {
        ipcamClientInterface = i;
    }

    public static void setPlayInterface(PlayInterface i) {
        playInterface = i;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it can only be started.
        return null;
    }
}
