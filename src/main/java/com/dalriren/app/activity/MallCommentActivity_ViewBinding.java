/*
 * Connects MallCommentActivity's annotated fields and click handlers to its layout. The
 * constructor finds each required view by id and stores it in the matching activity field. It also
 * wraps the order-title and back-button clicks in debouncing listeners that call changeOrderType
 * and onBack. Those two clickable views are kept so unbind can detach their listeners, after which
 * unbind clears every field it set.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCommentActivity_ViewBinding implements Unbinder {
  private MallCommentActivity target;

  private View view2131296813;

  private View view2131296447;

  @UiThread
  public MallCommentActivity_ViewBinding(MallCommentActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCommentActivity_ViewBinding(final MallCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomActionbarTitle = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title, "field 'mCustomActionbarTitle'", TextView.class);
    target.mDropDown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'mDropDown'", ImageView.class);
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'mLayoutActionbar'", FrameLayout.class);
    target.mLayoutLayer = Utils.findRequiredViewAsType(source, R.id.layout_layer, "field 'mLayoutLayer'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
    // The view is kept in view2131296813 so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_order_title, "method 'changeOrderType'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOrderType();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_back, "method 'onBack'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCommentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomActionbarTitle = null;
    target.mDropDown = null;
    target.mLayoutActionbar = null;
    target.mLayoutLayer = null;
    target.mRefresh = null;
    target.mRecyclerComment = null;

    // Removing the listeners drops their references to the activity.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
