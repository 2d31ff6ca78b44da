/*
 * Binds DeviceActivity's operation grid view by looking up its id in the activity's view tree and
 * assigning it to the activity field. unbind clears that field so the activity no longer holds the
 * view.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a GridView.
    target.gv_opera = Utils.findRequiredViewAsType(source, R.id.gv_door_opera, "field 'gv_opera'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the target was nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_opera = null;
  }
}
