/*
 * Stores the gv_furnishing grid from DeviceMenuActivity's layout as gv_device and clears it on
 * unbind; no click handlers are bound.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DeviceMenuActivity_ViewBinding implements Unbinder {
  private DeviceMenuActivity target;

  @UiThread
  public DeviceMenuActivity_ViewBinding(DeviceMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMenuActivity_ViewBinding(DeviceMenuActivity target, View source) {
    this.target = target;

    // Throws with the field name gv_device if gv_furnishing is missing or is not a GridView.
    target.gv_device = Utils.findRequiredViewAsType(source, R.id.gv_furnishing, "field 'gv_device'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_device = null;
  }
}
