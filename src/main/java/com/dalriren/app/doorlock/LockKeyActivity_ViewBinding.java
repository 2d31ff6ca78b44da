/*
 * Binds the swipe-refresh layout and recycler view of LockKeyActivity, and routes clicks on the
 * action bar add button to addLockKey. The clicks go through ButterKnife's debouncing listener,
 * which drops clicks that arrive in quick succession. unbind nulls the fields and detaches that
 * listener; a second unbind throws.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class LockKeyActivity_ViewBinding implements Unbinder {
  private LockKeyActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View addKeyView;

  @UiThread
  public LockKeyActivity_ViewBinding(LockKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockKeyActivity_ViewBinding(final LockKeyActivity target, View source) {
    this.target = target;

    target.srl_key = Utils.findRequiredViewAsType(source, R.id.srl_key, "field 'srl_key'", SwipeRefreshLayout.class);
    target.rv_lock_key = Utils.findRequiredViewAsType(source, R.id.recyclerView_lock_key, "field 'rv_lock_key'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'addLockKey'");
    addKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the same dialog setup as the @OnClick method, so every open rebuilds the dialog
        // content.
        target.addLockKey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_key = null;
    target.rv_lock_key = null;

    addKeyView.setOnClickListener(null);
    addKeyView = null;
  }
}
