/*
 * Binds PointsGoodsOrderActivity's views and click handlers. The constructor looks up each view by
 * id and stores it in the activity's package-visible fields, then wires the address icon to
 * moreAddress and the order button to submit. unbind reverses all of this, and it can be called
 * only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PointsGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null here means the bindings are already cleared.
   */
  private PointsGoodsOrderActivity target;

  /**
   * View wired to moreAddress, kept so unbind can detach its listener.
   */
  private View view2131296763;

  /**
   * View wired to submit, kept for the same reason.
   */
  private View view2131296338;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  @UiThread
  public PointsGoodsOrderActivity_ViewBinding(PointsGoodsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsGoodsOrderActivity_ViewBinding(final PointsGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.iv_points_goods_order = Utils.findRequiredViewAsType(source, R.id.iv_points_goods_order, "field 'iv_points_goods_order'", ImageView.class);
    target.tv_points_goods_order_integral = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_integral, "field 'tv_points_goods_order_integral'", TextView.class);
    target.tv_points_goods_order_brand = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_brand, "field 'tv_points_goods_order_brand'", TextView.class);
    target.tv_points_goods_order_name = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_name, "field 'tv_points_goods_order_name'", TextView.class);
    target.tv_points_goods_order_price = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_price, "field 'tv_points_goods_order_price'", TextView.class);
    target.tv_points_goods_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_amount, "field 'tv_points_goods_order_amount'", TextView.class);
    target.tv_points_goods_order_total_integral = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_total_integral, "field 'tv_points_goods_order_total_integral'", TextView.class);
    target.tv_points_goods_order_total_price = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_total_price, "field 'tv_points_goods_order_total_price'", TextView.class);
    target.tv_points_goods_order_username = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_username, "field 'tv_points_goods_order_username'", TextView.class);
    target.tv_points_goods_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_phone, "field 'tv_points_goods_order_phone'", TextView.class);
    target.tv_points_goods_order_address = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_address, "field 'tv_points_goods_order_address'", TextView.class);
    // Required too: a layout without this view fails binding rather than silently skipping the
    // click.
    view = Utils.findRequiredView(source, R.id.iv_points_goods_order_more_address, "method 'moreAddress'");
    view2131296763 = view;
    // The debouncing listener ignores repeat clicks until the first one is handled, so a fast
    // double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_points_goods_order, "method 'submit'");
    view2131296338 = view;
    // Same debouncing applies to the order button, limiting duplicate order requests from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsGoodsOrderActivity target = this.target;
    // A second unbind throws instead of failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_points_goods_order = null;
    target.tv_points_goods_order_integral = null;
    target.tv_points_goods_order_brand = null;
    target.tv_points_goods_order_name = null;
    target.tv_points_goods_order_price = null;
    target.tv_points_goods_order_amount = null;
    target.tv_points_goods_order_total_integral = null;
    target.tv_points_goods_order_total_price = null;
    target.tv_points_goods_order_username = null;
    target.tv_points_goods_order_phone = null;
    target.tv_points_goods_order_address = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
