/*
 * Connects ForumActivity's annotated fields and its add-button handler to views found by id, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ForumActivity_ViewBinding implements Unbinder {
  private ForumActivity target;

  private View view2131296446;

  @UiThread
  public ForumActivity_ViewBinding(ForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumActivity_ViewBinding(final ForumActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is missing from source or the view has another type, so
    // a layout change shows up here.
    target.rv_forum = Utils.findRequiredViewAsType(source, R.id.recyclerView_forum, "field 'rv_forum'", RecyclerView.class);
    target.srl_forum = Utils.findRequiredViewAsType(source, R.id.refresh_forum, "field 'srl_forum'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'onViewClick'");
    view2131296446 = view;
    // The debouncing listener ignores further taps until it re-enables itself, which keeps a quick
    // double tap from starting two post screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_forum = null;
    target.srl_forum = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
