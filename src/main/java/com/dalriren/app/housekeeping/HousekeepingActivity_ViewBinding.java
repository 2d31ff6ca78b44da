/*
 * Connects HousekeepingActivity to its layout for ButterKnife. The constructors look up
 * recycler_menu under the window's decor view, or under a given root view, and store it in
 * mRecyclerMenu; unbind clears that field and the stored activity.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HousekeepingActivity_ViewBinding implements Unbinder {
  private HousekeepingActivity target;

  @UiThread
  public HousekeepingActivity_ViewBinding(HousekeepingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousekeepingActivity_ViewBinding(HousekeepingActivity target, View source) {
    this.target = target;

    target.mRecyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'mRecyclerMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousekeepingActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMenu = null;
  }
}
