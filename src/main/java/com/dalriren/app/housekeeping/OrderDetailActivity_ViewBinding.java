/*
 * Connects an OrderDetailActivity to its layout by looking up each required view by resource id
 * and storing it in the activity's fields. It also attaches a debounced click listener to the
 * service-time layout that calls the activity's changeServiceTime. unbind reverses this by nulling
 * every field it set and detaching that listener. It may run only once per binding, since a second
 * call finds target already cleared and throws. The single-argument constructor searches the
 * window's decor view, so it needs the activity's content view to be set first.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is also the marker
   * that the bindings were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * The one view this class holds itself rather than through a target field, kept so unbind can
   * remove its click listener.
   */
  private View layoutServiceTimeView;

  /**
   * Searches the whole window view tree, so every id looked up below must exist somewhere in the
   * layout the activity has already set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view works as long as every id below lies under it; the activity field assignments
   * all happen here, before any click can arrive.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view is not of the given class. A layout change that drops or retypes a view therefore
    // fails at bind time instead of leaving a null field.
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'cancel'", TextView.class);
    target.gotoComment = Utils.findRequiredViewAsType(source, R.id.tv_goto_comment, "field 'gotoComment'", TextView.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'gotoPay'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.tv_del_order, "field 'del'", TextView.class);
    target.afterSale = Utils.findRequiredViewAsType(source, R.id.tv_after_sale, "field 'afterSale'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'updateTime'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_username, "field 'username'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_address, "field 'address'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'mTvSpecs'", TextView.class);
    target.mTvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'mTvChangeTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvAssistOrder = Utils.findRequiredViewAsType(source, R.id.tv_assist_order, "field 'mTvAssistOrder'", TextView.class);
    target.mLayoutMoney2 = Utils.findRequiredViewAsType(source, R.id.layout_money2, "field 'mLayoutMoney2'", LinearLayout.class);
    target.mLayoutMoney1 = Utils.findRequiredViewAsType(source, R.id.layout_money1, "field 'mLayoutMoney1'", LinearLayout.class);
    target.mTvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_time_title, "field 'mTvServiceTimeTitle'", TextView.class);
    target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'mLayoutEndTime'", LinearLayout.class);
    target.mLayoutServiceNum = Utils.findRequiredViewAsType(source, R.id.layout_service_num, "field 'mLayoutServiceNum'", LinearLayout.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mLayoutServiceNumTotal = Utils.findRequiredViewAsType(source, R.id.layout_service_num_total, "field 'mLayoutServiceNumTotal'", LinearLayout.class);
    target.mTvServiceNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_service_num_total, "field 'mTvServiceNumTotal'", TextView.class);
    target.mTvOurPhone = Utils.findRequiredViewAsType(source, R.id.tv_our_phone, "field 'mTvOurPhone'", TextView.class);
    // Looked up as a plain View because only its click is used; the description names the handler,
    // so a missing view reports which method could not be wired.
    View view = Utils.findRequiredView(source, R.id.layout_service_time, "method 'changeServiceTime'");
    layoutServiceTimeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap produces one changeServiceTime call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the call would still reach the
        // activity after unbind cleared the field; removing the listener in unbind is what stops
        // it.
        target.changeServiceTime();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version, or the activity keeps its view fields and
   * the listener stays attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared, making a
    // second unbind fail at the check instead of running again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops the activity's references to views of the released layout; code reading these
    // fields after unbind sees null.
    target.mTvOrderCode = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.cancel = null;
    target.gotoComment = null;
    target.gotoPay = null;
    target.del = null;
    target.afterSale = null;
    target.updateTime = null;
    target.username = null;
    target.phone = null;
    target.address = null;
    target.mIvPic = null;
    target.mTvDetailName = null;
    target.mTvNum = null;
    target.mTvMoney = null;
    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mTvServiceTime = null;
    target.mTvSpecs = null;
    target.mTvChangeTime = null;
    target.mTvRemark = null;
    target.mTvAssistOrder = null;
    target.mLayoutMoney2 = null;
    target.mLayoutMoney1 = null;
    target.mTvServiceTimeTitle = null;
    target.mLayoutEndTime = null;
    target.mLayoutServiceNum = null;
    target.mTvEndTime = null;
    target.mTvServiceNum = null;
    target.mLayoutServiceNumTotal = null;
    target.mTvServiceNumTotal = null;
    target.mTvOurPhone = null;

    // Detached before the reference is dropped, since the listener holds the activity through the
    // captured target and would otherwise stay attached to the view.
    layoutServiceTimeView.setOnClickListener(null);
    layoutServiceTimeView = null;
  }
}
