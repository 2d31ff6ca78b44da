/*
 * Wires HousekeepingChoosePayActivity to its layout for ButterKnife. The constructor finds the two
 * selection icons and the total text as required typed views. It then attaches a debouncing click
 * listener to each of the two way rows, which calls choosePay with the clicked view, and to the
 * pay button, which calls onPay. It keeps those three views so that unbind can detach the
 * listeners and drop every reference.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HousekeepingChoosePayActivity_ViewBinding implements Unbinder {
  private HousekeepingChoosePayActivity target;

  /**
   * Held only so unbind can remove the listener installed on it; the same holds for the two views
   * below.
   */
  private View weixinChoosePayView;

  private View yibaoChoosePayView;

  private View choosePayView;

  @UiThread
  public HousekeepingChoosePayActivity_ViewBinding(HousekeepingChoosePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousekeepingChoosePayActivity_ViewBinding(final HousekeepingChoosePayActivity target,
      View source) {
    this.target = target;

    View view;
    target.weixin_image = Utils.findRequiredViewAsType(source, R.id.weixin_select_image, "field 'weixin_image'", ImageView.class);
    target.yibao_image = Utils.findRequiredViewAsType(source, R.id.yibao_select_image, "field 'yibao_image'", ImageView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // findRequiredView fails when the id is absent from the layout, and the message names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.weixin_choose_face_pay, "method 'choosePay'");
    weixinChoosePayView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until the
    // current click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yibao_choose_face_pay, "method 'choosePay'");
    yibaoChoosePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_face_pay, "method 'onPay'");
    choosePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousekeepingChoosePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixin_image = null;
    target.yibao_image = null;
    target.mTvTotalMoney = null;

    weixinChoosePayView.setOnClickListener(null);
    weixinChoosePayView = null;
    yibaoChoosePayView.setOnClickListener(null);
    yibaoChoosePayView = null;
    choosePayView.setOnClickListener(null);
    choosePayView = null;
  }
}
