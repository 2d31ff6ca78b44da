/*
 * Wires DoorActivity's recycler view field and two click handlers, the admin button and the action
 * bar add button, to views found in its layout. References to the listened views are kept so
 * unbind can detach the listeners and drop them along with the target.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoorActivity_ViewBinding implements Unbinder {
  private DoorActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewAuthadminYx;

  private View viewActionbarAdd;

  @UiThread
  public DoorActivity_ViewBinding(DoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorActivity_ViewBinding(final DoorActivity target, View source) {
    this.target = target;

    View view;
    target.rv_door = Utils.findRequiredViewAsType(source, R.id.recyclerView_door, "field 'rv_door'", RecyclerView.class);
    // findRequiredView throws if the id is missing from the layout, so the screen fails when it is
    // bound rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_authadmin_yx, "method 'onViewClick'");
    viewAuthadminYx = view;
    // The debouncing listener ignores a click that comes before its reset, so a fast double tap
    // calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'onSetClick'");
    viewActionbarAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeated call hits the check above
    // and throws.
    this.target = null;

    target.rv_door = null;

    // Detaching listeners stops the anonymous classes, which capture the activity, from keeping it
    // reachable through the views.
    viewAuthadminYx.setOnClickListener(null);
    viewAuthadminYx = null;
    viewActionbarAdd.setOnClickListener(null);
    viewActionbarAdd = null;
  }
}
