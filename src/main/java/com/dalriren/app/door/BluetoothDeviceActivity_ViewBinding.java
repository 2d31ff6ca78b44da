/*
 * Binds the gv_opera grid of BluetoothDeviceActivity by its view id, either from a given view or
 * from the activity's decor view, and sets it back to null on unbind.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class BluetoothDeviceActivity_ViewBinding implements Unbinder {
  private BluetoothDeviceActivity target;

  @UiThread
  public BluetoothDeviceActivity_ViewBinding(BluetoothDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothDeviceActivity_ViewBinding(BluetoothDeviceActivity target, View source) {
    this.target = target;

    target.gv_opera = Utils.findRequiredViewAsType(source, R.id.gv_door_opera1, "field 'gv_opera'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDeviceActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_opera = null;
  }
}
