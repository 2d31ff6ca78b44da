/*
 * Attaches the fragment's RecyclerView field to the view with the matching id in the inflated
 * layout, and unbind clears that field again.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class BlueToothDeviceList_ViewBinding implements Unbinder {
  private BlueToothDeviceList target;

  @UiThread
  public BlueToothDeviceList_ViewBinding(BlueToothDeviceList target, View source) {
    this.target = target;

    target.rv_bluetoothdevice = Utils.findRequiredViewAsType(source, R.id.recyclerView_bluetoothdevice, "field 'rv_bluetoothdevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothDeviceList target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bluetoothdevice = null;
  }
}
