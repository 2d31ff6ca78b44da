/*
 * Binds PointsRecordActivity's RecyclerView to rv_points_record when the activity binds. unbind
 * clears the field and throws if called a second time.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PointsRecordActivity_ViewBinding implements Unbinder {
  private PointsRecordActivity target;

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target, View source) {
    this.target = target;

    // Throws if the layout has no points_record view or it is not a RecyclerView.
    target.rv_points_record = Utils.findRequiredViewAsType(source, R.id.points_record, "field 'rv_points_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_points_record = null;
  }
}
