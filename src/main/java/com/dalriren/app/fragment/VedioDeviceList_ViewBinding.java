/*
 * Connects VedioDeviceList to its layout: the constructor finds the RecyclerView by id in the
 * inflated view and assigns it to the fragment, and unbind clears it.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class VedioDeviceList_ViewBinding implements Unbinder {
    private VedioDeviceList target;

    @UiThread
    public VedioDeviceList_ViewBinding(VedioDeviceList target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a RecyclerView.
        target.rv_vediodevice = Utils.findRequiredViewAsType(source, R.id.recyclerView_vediodevice, "field 'rv_vediodevice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VedioDeviceList target = this.target;
        // target is cleared first, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_vediodevice = null;
    }
}
