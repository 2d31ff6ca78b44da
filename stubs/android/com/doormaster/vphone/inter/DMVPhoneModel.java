package com.doormaster.vphone.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.doormaster.vphone.exception.DMException;

/**
 * Stand-in for the DoorMaster door-phone SDK (a vendor SDK with native code, served by no registry): no
 * door-phone server is reached. A login with an account and password succeeds (answered on the main thread, as
 * the SDK answers), a call is placed for the logged-in account and kept as the last call; exit() ends the
 * session. Called members only.
 */
public class DMVPhoneModel {
    private static String loggedIn;
    private static String lastCall;

    /** Logs in to the door-phone server; the callback hears 0 and no exception, or an error without an account. */
    public static void loginVPhoneServer(final String account, final String pwd, int type, Context context,
                                         final DMModelCallBack.DMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null || pwd == null) {
                    callback.setResult(-1, new DMException("no account"));
                } else {
                    loggedIn = account;
                    callback.setResult(0, null);
                }
            }
        });
    }

    /** Calls a door station (or an account); the SDK shows the call screen: here the call is only recorded. */
    public static void callAccount(String target, int type, Context context, String account) {
        if (account != null && account.equals(loggedIn)) {
            lastCall = target;
        }
    }

    /** The target of the last call placed, or null. */
    public static String getLastCall() {
        return lastCall;
    }

    /** Ends the door-phone session. */
    public static void exit() {
        loggedIn = null;
    }
}
