/*
 * Binds HouseWaiterActivity's single RecyclerView field from the window's decor view or from a
 * given view, throwing if it is missing; unbind clears the field and fails if called a second
 * time.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HouseWaiterActivity_ViewBinding implements Unbinder {
  private HouseWaiterActivity target;

  @UiThread
  public HouseWaiterActivity_ViewBinding(HouseWaiterActivity target) {
    // The content view must already be set, because the decor view is the lookup source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseWaiterActivity_ViewBinding(HouseWaiterActivity target, View source) {
    this.target = target;

    target.rv_house_waiter = Utils.findRequiredViewAsType(source, R.id.recyclerView_house_waiter, "field 'rv_house_waiter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseWaiterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_house_waiter = null;
  }
}
