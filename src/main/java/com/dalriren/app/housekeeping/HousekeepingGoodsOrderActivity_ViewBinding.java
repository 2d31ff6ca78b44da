/*
 * Binds the housekeeping goods order screen's views and click handlers to a
 * HousekeepingGoodsOrderActivity through Butter Knife's Unbinder contract. The two-argument
 * constructor looks up each required view under a root view, stores it in the activity's fields,
 * and attaches debouncing click listeners that forward to the activity's handlers. Views that get
 * listeners are also kept in fields of this class. unbind reverses this work: it clears the
 * activity's fields, detaches every listener and drops the kept views, and it may run only once.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HousekeepingGoodsOrderActivity_ViewBinding implements Unbinder {
  private HousekeepingGoodsOrderActivity target;

  /**
   * Each view that gets a click listener is kept in one of these fields so unbind can detach that
   * listener; all of them are set in the constructor and nulled in unbind.
   */
  private View tvNumView;

  private View btCommitView;

  private View tvNumAddView;

  private View tvNumReduceView;

  private View layoutServiceTimeView;

  private View ivMoreAddressView;

  @UiThread
  public HousekeepingGoodsOrderActivity_ViewBinding(HousekeepingGoodsOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousekeepingGoodsOrderActivity_ViewBinding(final HousekeepingGoodsOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has a different
    // type; the quoted text names the field in that error.
    target.tv_points_goods_order_username = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_username, "field 'tv_points_goods_order_username'", TextView.class);
    target.tv_points_goods_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_phone, "field 'tv_points_goods_order_phone'", TextView.class);
    target.tv_points_goods_order_address = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_order_address, "field 'tv_points_goods_order_address'", TextView.class);
    // tv_num is both a field and a click target, so it is looked up once, then cast to TextView
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'numChange'");
    target.mTvNum = Utils.castView(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
    tvNumView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick, so the
    // handler is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numChange(p0);
      }
    });
    target.mTvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'mTvSpecs'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mOperationTime = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'mOperationTime'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RoundedImageView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_time_title, "field 'mTvServiceTimeTitle'", TextView.class);
    target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'mLayoutEndTime'", LinearLayout.class);
    target.mLayoutServiceNum = Utils.findRequiredViewAsType(source, R.id.layout_service_num, "field 'mLayoutServiceNum'", LinearLayout.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    // bt_commit has no activity field; only its listener is bound, and commit takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // tv_num, tv_num_add and tv_num_reduce all call numChange with the clicked view, so that one
    // handler must tell the three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_num_add, "method 'numChange'");
    tvNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_reduce, "method 'numChange'");
    tvNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numChange(p0);
      }
    });
    // The service time row and the more-address icon call handlers with no arguments, so those
    // handlers cannot tell which view was clicked.
    view = Utils.findRequiredView(source, R.id.layout_service_time, "method 'changeServiceTime'");
    layoutServiceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeServiceTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_points_goods_order_more_address, "method 'moreAddress'");
    ivMoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousekeepingGoodsOrderActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call sees null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_points_goods_order_username = null;
    target.tv_points_goods_order_phone = null;
    target.tv_points_goods_order_address = null;
    target.mTvNum = null;
    target.mTvSpecs = null;
    target.mTvServiceTime = null;
    target.mOperationTime = null;
    target.mTvTotalMoney = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mIvPic = null;
    target.mEtRemark = null;
    target.mTvServiceTimeTitle = null;
    target.mLayoutEndTime = null;
    target.mLayoutServiceNum = null;
    target.mTvEndTime = null;
    target.mTvServiceNum = null;

    // Removing each listener drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    tvNumAddView.setOnClickListener(null);
    tvNumAddView = null;
    tvNumReduceView.setOnClickListener(null);
    tvNumReduceView = null;
    layoutServiceTimeView.setOnClickListener(null);
    layoutServiceTimeView = null;
    ivMoreAddressView.setOnClickListener(null);
    ivMoreAddressView = null;
  }
}
