/*
 * Connects AfterSaleActivity's bound fields and click handlers to its views. The constructor looks
 * up each required view by id, assigns it to the activity field, and wraps the order-title and
 * back views in debouncing listeners that call changeOrderType and onBack. unbind reverses this by
 * nulling the fields and detaching both listeners, and a second unbind throws.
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

public class AfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later calls use to detect a repeated unbind.
   */
  private AfterSaleActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296813;

  private View view2131296447;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the quoted text names the field in that
    // error.
    target.mCustomActionbarTitle = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title, "field 'mCustomActionbarTitle'", TextView.class);
    target.mDropDown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'mDropDown'", ImageView.class);
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'mLayoutActionbar'", FrameLayout.class);
    target.mLayoutLayer = Utils.findRequiredViewAsType(source, R.id.layout_layer, "field 'mLayoutLayer'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerAfterSale = Utils.findRequiredViewAsType(source, R.id.recycler_after_sale, "field 'mRecyclerAfterSale'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_title, "method 'changeOrderType'");
    view2131296813 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so changeOrderType is not toggled twice by a double tap.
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
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomActionbarTitle = null;
    target.mDropDown = null;
    target.mLayoutActionbar = null;
    target.mLayoutLayer = null;
    target.mRefresh = null;
    target.mRecyclerAfterSale = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
