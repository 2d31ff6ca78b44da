/*
 * Binds the single RecyclerView of ShoppingPoolListActivity from the decor view and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.dalriren.app.shoppingpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ShoppingPoolListActivity_ViewBinding implements Unbinder {
  private ShoppingPoolListActivity target;

  @UiThread
  public ShoppingPoolListActivity_ViewBinding(ShoppingPoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPoolListActivity_ViewBinding(ShoppingPoolListActivity target, View source) {
    this.target = target;

    // Fails at bind time if recycler_main is missing or not a RecyclerView, so the activity's
    // handler never sees a null field from binding.
    target.mRecyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'mRecyclerMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMain = null;
  }
}
