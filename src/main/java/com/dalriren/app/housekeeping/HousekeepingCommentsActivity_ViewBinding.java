/*
 * Binds HousekeepingCommentsActivity for ButterKnife. The constructors find recycler_comment, a
 * required RecyclerView, under the window's decor view or a given root and store it in
 * mRecyclerComment; unbind nulls that field and forgets the activity.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HousekeepingCommentsActivity_ViewBinding implements Unbinder {
  private HousekeepingCommentsActivity target;

  @UiThread
  public HousekeepingCommentsActivity_ViewBinding(HousekeepingCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousekeepingCommentsActivity_ViewBinding(HousekeepingCommentsActivity target, View source) {
    this.target = target;

    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousekeepingCommentsActivity target = this.target;
    // Because target is cleared first, any later unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerComment = null;
  }
}
