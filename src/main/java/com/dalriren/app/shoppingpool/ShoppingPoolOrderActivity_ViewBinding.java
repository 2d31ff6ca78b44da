/*
 * Connects ShoppingPoolOrderActivity to its layout: the constructor looks up each annotated
 * TextView by id, stores it in the activity's field, and attaches click listeners that call submit
 * and moreAddress. unbind reverses this by clearing those fields and listeners, and may run just
 * once per binding.
 */
package com.dalriren.app.shoppingpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ShoppingPoolOrderActivity_ViewBinding implements Unbinder {
  private ShoppingPoolOrderActivity target;

  /**
   * Kept so unbind can detach the listener from the commit button; the next field does the same
   * for the address-picker icon.
   */
  private View view2131296332;

  private View view2131296763;

  @UiThread
  public ShoppingPoolOrderActivity_ViewBinding(ShoppingPoolOrderActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPoolOrderActivity_ViewBinding(final ShoppingPoolOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or not a TextView, so the layout
    // and the annotated fields must stay in step.
    target.tv_points_goods_order_username = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_username, "field 'tv_points_goods_order_username'", TextView.class);
    target.tv_points_goods_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_phone, "field 'tv_points_goods_order_phone'", TextView.class);
    target.tv_points_goods_order_address = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_address, "field 'tv_points_goods_order_address'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mTvNum1'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvTotalMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_total_money1, "field 'mTvTotalMoney1'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'mTvSpecName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'submit'");
    view2131296332 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated order submissions from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_points_goods_order_more_address, "method 'moreAddress'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moreAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPoolOrderActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields and click listeners releases the binding's references to the
    // layout's views.
    target.tv_points_goods_order_username = null;
    target.tv_points_goods_order_phone = null;
    target.tv_points_goods_order_address = null;
    target.mTvMoney = null;
    target.mTvNum = null;
    target.mTvNum1 = null;
    target.mTvTotalMoney = null;
    target.mTvTotalMoney1 = null;
    target.mTvName = null;
    target.mTvSpecName = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
