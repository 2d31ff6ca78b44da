package com.fenlanor.mclient.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlanor.mclient.account.AccountManager;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.UtilsLib;

/**
 * The door client's entry for apps: initialise with the app's id and secret (fetches the cloud's OAuth token),
 * log in by phone, refresh the main data and keys, open a door, log out. Each call goes to AccountManager; the
 * app's listeners are told on the main thread, so they may write to views.
 */
public class ZghlMClient {
    private static ZghlMClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void init(Context context, String appId, String appSecret, ZghlStateListener listener) {
        UtilsLib.init(context);
        AccountManager.getInstance().requestOauthToken(appId, appSecret, getInstance().onMain(listener));
    }

    public static synchronized ZghlMClient getInstance() {
        if (instance == null) {
            instance = new ZghlMClient();
        }
        return instance;
    }

    public void login(String phone, ZghlStateListener listener) {
        AccountManager.getInstance().runAfterOauth(phone, onMain(listener));
    }

    public void freshMainData(ZghlStateListener listener) {
        AccountManager.getInstance().refreshMainData(onMain(listener));
    }

    public void getAllKeys(ZghlStateListener listener) {
        AccountManager.getInstance().getAllKeys(onMain(listener));
    }

    /** The common keys as the last refresh stored them (a JSON array), "" before any. */
    public String getKeys() {
        return AccountManager.getInstance().getKeyNormal();
    }

    public void openDoor(String guid, ZghlStateListener listener) {
        AccountManager.getInstance().openDoor(guid, onMain(listener));
    }

    /** Ends the user's session (and MQTT); the app's OAuth token stays for the next login. */
    public void logout() {
        AccountManager.getInstance().logoutKeepOauth();
    }

    private ZghlStateListener onMain(final ZghlStateListener listener) {
        return new ZghlStateListener() {
            @Override
            public void onSuccess(final int code, final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(code, msg);
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code, msg);
                    }
                });
            }
        };
    }
}
