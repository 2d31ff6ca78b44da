/*
 * Binds SmartHomeActivity's swipe layout, list and add-device icon from the given root view and
 * sends add-device clicks to addDevice through a debouncing listener. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class SmartHomeActivity_ViewBinding implements Unbinder {
  private SmartHomeActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View addDeviceView;

  @UiThread
  public SmartHomeActivity_ViewBinding(SmartHomeActivity target) {
    // Uses the window's decor view as the root in which all bound ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartHomeActivity_ViewBinding(final SmartHomeActivity target, View source) {
    this.target = target;

    View view;
    target.srl_device = Utils.findRequiredViewAsType(source, R.id.srl_equips, "field 'srl_device'", SwipeRefreshLayout.class);
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.recyclerView_furnishing, "field 'rv_device'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'add_device' and method 'addDevice'");
    target.add_device = Utils.castView(view, R.id.iv_add_device, "field 'add_device'", ImageView.class);
    addDeviceView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start the device menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_device = null;
    target.rv_device = null;
    target.add_device = null;

    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
