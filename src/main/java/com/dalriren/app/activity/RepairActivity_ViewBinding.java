/*
 * Looks up the RecyclerView with id recyclerView_repair under the source view and stores it in
 * RepairActivity.rv_repair. unbind clears that field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target, View source) {
    this.target = target;

    target.rv_repair = Utils.findRequiredViewAsType(source, R.id.recyclerView_repair, "field 'rv_repair'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_repair = null;
  }
}
