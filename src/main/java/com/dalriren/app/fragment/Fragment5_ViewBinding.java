/*
 * Connects five views of the inflated layout to Fragment5's click methods and undoes the
 * connection on unbind. The constructor finds each view, keeps it in a field and sets a debouncing
 * listener that calls the matching method. unbind clears the target and every listener, so the
 * views stop calling into the fragment.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class Fragment5_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so a null value marks the bindings as released.
   */
  private Fragment5 target;

  private View viewLinearMine;
  private View viewLinearHouse;
  private View viewLinearProperty;
  private View viewLayoutAllOrder;
  private View viewOrderTypeChoose;

  @UiThread
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that cites this method text if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.linear_mine, "method 'onViewClick'");
    viewLinearMine = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession,
    // so a double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three header rows share onViewClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.linear_house, "method 'onViewClick'");
    viewLinearHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_property, "method 'onViewClick'");
    viewLinearProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all_order, "method 'changeOrderType'");
    viewLayoutAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOrderType();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_choose, "method 'orderTypeChoose'");
    viewOrderTypeChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTypeChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener lets the views drop their reference to the fragment.
    viewLinearMine.setOnClickListener(null);
    viewLinearMine = null;
    viewLinearHouse.setOnClickListener(null);
    viewLinearHouse = null;
    viewLinearProperty.setOnClickListener(null);
    viewLinearProperty = null;
    viewLayoutAllOrder.setOnClickListener(null);
    viewLayoutAllOrder = null;
    viewOrderTypeChoose.setOnClickListener(null);
    viewOrderTypeChoose = null;
  }
}
