/*
 * Shows toast messages through one shared Toast, so a new message replaces the text of the visible
 * one instead of queueing another; the first call creates it from the application context.
 */
package com.dalriren.app.util;

import android.widget.Toast;

import com.dalriren.app.MyApplication;

public class ToastUtil {
    //全局不重复显示
    private static Toast toast;

    public static void show(String content) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_LONG);
            toast.show();
        } else {
            toast.setText(content);
            // The reused toast keeps its last duration, so each method sets its own before
            // showing.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showShort(String content) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }


}
