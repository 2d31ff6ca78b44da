/*
 * Broadcast receiver that shows a toast each time it receives a broadcast while
 * MyUtil.isNetworkAble reports no network. It must be built with an Activity.
 */
package com.dalriren.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;

/**
 * 网络变化广播：网络断开时提示
 */
public class MyReceiver extends BroadcastReceiver {
    private Activity activity;

    public MyReceiver(Context context) {
        // The cast throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MyUtil.isNetworkAble(activity)) {
            ToastUtil.show("网络连接已断开,请检查网络设置");
        }
    }
}
