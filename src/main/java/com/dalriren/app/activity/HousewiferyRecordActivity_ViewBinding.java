/*
 * Connects HousewiferyRecordActivity: it stores the record RecyclerView, makes the action-bar text
 * button call refresh, and clears both on unbind.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HousewiferyRecordActivity_ViewBinding implements Unbinder {
  private HousewiferyRecordActivity target;

  private View customActionbarMoreView;

  @UiThread
  public HousewiferyRecordActivity_ViewBinding(HousewiferyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousewiferyRecordActivity_ViewBinding(final HousewiferyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_housewifery_record = Utils.findRequiredViewAsType(source, R.id.recycler_housewifery_record, "field 'recycler_housewifery_record'", RecyclerView.class);
    // The refresh trigger is the action bar's custom_actionbar_more view, so the activity has to
    // set up its custom action bar, for example with the initActionBar overload that takes text,
    // before binding.
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'refresh'");
    customActionbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousewiferyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_housewifery_record = null;

    customActionbarMoreView.setOnClickListener(null);
    customActionbarMoreView = null;
  }
}
