/*
 * Binds ConfigNetworkActivity to its layout: it finds the Wi-Fi name text, the password field and
 * the stop button by id and stores them in the activity's fields, then routes clicks on the stop
 * and start buttons to stopWifiConfig and startWifiConfig. The two clicked views are kept here so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.dalriren.app.ipcamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ConfigNetworkActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind sets it to null first, so a second
     * unbind call hits the null check and throws.
     */
    private ConfigNetworkActivity target;

    private View stopWifiView;
    private View startWifiView;

    @UiThread
    public ConfigNetworkActivity_ViewBinding(ConfigNetworkActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigNetworkActivity_ViewBinding(final ConfigNetworkActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_name'", TextView.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'et_pwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_stop_wifi, "field 'btn_stop' and method 'stopWifiConfig'");
        // Utils.castView checks that the found view is a Button; the description string is used
        // only in the error message.
        target.btn_stop = Utils.castView(view, R.id.btn_stop_wifi, "field 'btn_stop'", Button.class);
        stopWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopWifiConfig();
            }
        });
        // The start button gets only a click handler and no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_start_wifi, "method 'startWifiConfig'");
        startWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startWifiConfig();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigNetworkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.et_pwd = null;
        target.btn_stop = null;

        stopWifiView.setOnClickListener(null);
        stopWifiView = null;
        startWifiView.setOnClickListener(null);
        startWifiView = null;
    }
}
