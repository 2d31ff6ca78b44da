/*
 * Binds OtherOwnerActivity's recycler view from the root view and clears that field again in
 * unbind.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class OtherOwnerActivity_ViewBinding implements Unbinder {
  private OtherOwnerActivity target;

  @UiThread
  public OtherOwnerActivity_ViewBinding(OtherOwnerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherOwnerActivity_ViewBinding(OtherOwnerActivity target, View source) {
    this.target = target;

    target.rv_owner = Utils.findRequiredViewAsType(source, R.id.recyclerView_owner, "field 'rv_owner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOwnerActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_owner = null;
  }
}
