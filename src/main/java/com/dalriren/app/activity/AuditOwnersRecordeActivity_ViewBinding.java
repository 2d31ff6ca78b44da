/*
 * Binds AuditOwnersRecordeActivity's recycler view by looking it up as a required view in a source
 * view; the one-argument constructor uses the window's decor view as that source. unbind clears
 * the field, and a second call throws because target is already null.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class AuditOwnersRecordeActivity_ViewBinding implements Unbinder {
  private AuditOwnersRecordeActivity target;

  @UiThread
  public AuditOwnersRecordeActivity_ViewBinding(AuditOwnersRecordeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditOwnersRecordeActivity_ViewBinding(AuditOwnersRecordeActivity target, View source) {
    this.target = target;

    target.mRecyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'mRecyclerMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditOwnersRecordeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the activity
    // again.
    this.target = null;

    target.mRecyclerMain = null;
  }
}
