/*
 * Connects five setting rows in DoorSetActivity's layout to the activity's single
 * onViewClick(View) handler. Each row gets its own debounced listener, and the row views are
 * remembered so unbind can detach all five.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoorSetActivity_ViewBinding implements Unbinder {
  private DoorSetActivity target;

  /**
   * These five fields hold the rows in the same order they are bound, door_set1 through door_set5.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public DoorSetActivity_ViewBinding(DoorSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorSetActivity_ViewBinding(final DoorSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, so all five ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.door_set1, "method 'onViewClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity tells the five rows apart by the view's
        // id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_set2, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_set3, "method 'onViewClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_set4, "method 'onViewClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_set5, "method 'onViewClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings here, this method checks and clears the field directly, with the
    // same effect: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class that captured the activity as final.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
