/*
 * Sets the rv_door_lock field of DoorLockActivity to its view in the layout and clears it again on
 * unbind; ButterKnife.bind in onCreate is what builds this object.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoorLockActivity_ViewBinding implements Unbinder {
  private DoorLockActivity target;

  @UiThread
  public DoorLockActivity_ViewBinding(DoorLockActivity target) {
    // Without a given root view, the lookup starts from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockActivity_ViewBinding(DoorLockActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.rv_door_lock = Utils.findRequiredViewAsType(source, R.id.rv_door_lock, "field 'rv_door_lock'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DoorLockActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_door_lock = null;
  }
}
