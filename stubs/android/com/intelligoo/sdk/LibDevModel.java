package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Intelligoo Bluetooth door SDK (a device SDK, served by no registry): no radio is used. The
 * door named by devSn/devMac counts as in reach; it opens for a device that carries an e-key (result 0, answered
 * on the main thread) and refuses one without (result -1). Called members only.
 */
public class LibDevModel {
    public String cardno;
    public String eKey;
    public String devSn;
    public String devMac;
    public int devType;

    /** Opens the door of this device model; the callback hears the result. Returns 0 once the request is made. */
    public static int openDoor(Context context, final LibDevModel model, final LibInterface.ManagerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean keyed = model.eKey != null && !model.eKey.isEmpty() && model.devSn != null;
                callback.setResult(keyed ? 0 : -1, new Bundle());
            }
        });
        return 0;
    }
}
