/*
 * Binds OrderActivity's view fields, click handlers and colours against a root view, and releases
 * them again in unbind. The constructor looks up each required view by id and writes it into the
 * activity's fields. The five order buttons, the title layout and the back button each get a
 * debouncing click listener that calls back into the activity. The same five buttons are also
 * collected into btnList, and two colours are resolved from resources. unbind may run only once
 * per binding; a second call throws.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and a null here is how a repeated unbind is detected.
   */
  private OrderActivity target;

  /**
   * Views that get a listener are kept in fields so unbind can detach the listeners; the plain
   * field bindings need no such handle.
   */
  private View orderBtnAllView;

  private View orderBtnPayView;

  private View orderBtnSetView;

  private View orderBtnGetView;

  private View orderBtnOkView;

  private View layoutOrderTitleView;

  private View customActionbarBackView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the root or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'rv_order'", RecyclerView.class);
    target.mDropDown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'mDropDown'", ImageView.class);
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'mLayoutActionbar'", FrameLayout.class);
    target.mLayoutChooseStatus = Utils.findRequiredViewAsType(source, R.id.layout_choose_status, "field 'mLayoutChooseStatus'", LinearLayout.class);
    target.mLayoutLayer = Utils.findRequiredViewAsType(source, R.id.layout_layer, "field 'mLayoutLayer'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mCustomActionbarTitle = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title, "field 'mCustomActionbarTitle'", TextView.class);
    target.mWvOrder = Utils.findRequiredViewAsType(source, R.id.wv_order, "field 'mWvOrder'", WebView.class);
    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'mLayoutOrder'", LinearLayout.class);
    // The five order buttons are looked up twice: here for their click listener, and again below
    // as Button entries of btnList.
    view = Utils.findRequiredView(source, R.id.order_btn_all, "method 'onViewClick'");
    orderBtnAllView = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_pay, "method 'onViewClick'");
    orderBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_set, "method 'onViewClick'");
    orderBtnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_get, "method 'onViewClick'");
    orderBtnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_ok, "method 'onViewClick'");
    orderBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the buttons, the title layout calls a method that takes no view argument.
    view = Utils.findRequiredView(source, R.id.layout_order_title, "method 'changeOrderType'");
    layoutOrderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOrderType();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_back, "method 'onBack'");
    customActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // List order is all, pay, set, get, ok, so an index into btnList maps to that button; for
    // example index 1 is the pay button.
    target.btnList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.order_btn_all, "field 'btnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.order_btn_pay, "field 'btnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.order_btn_set, "field 'btnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.order_btn_get, "field 'btnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.order_btn_ok, "field 'btnList'", Button.class));

    // Colours are resolved from the root view's context so they follow the same resources and
    // theme as the bound views.
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.Color);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Fails fast on a second unbind instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its references to the view tree.
    target.rv_order = null;
    target.mDropDown = null;
    target.mLayoutActionbar = null;
    target.mLayoutChooseStatus = null;
    target.mLayoutLayer = null;
    target.mRefresh = null;
    target.mCustomActionbarTitle = null;
    target.mWvOrder = null;
    target.mLayoutOrder = null;
    target.btnList = null;

    // Detaching each listener matters because the anonymous listeners hold the activity, and the
    // views would otherwise keep it reachable.
    orderBtnAllView.setOnClickListener(null);
    orderBtnAllView = null;
    orderBtnPayView.setOnClickListener(null);
    orderBtnPayView = null;
    orderBtnSetView.setOnClickListener(null);
    orderBtnSetView = null;
    orderBtnGetView.setOnClickListener(null);
    orderBtnGetView = null;
    orderBtnOkView.setOnClickListener(null);
    orderBtnOkView = null;
    layoutOrderTitleView.setOnClickListener(null);
    layoutOrderTitleView = null;
    customActionbarBackView.setOnClickListener(null);
    customActionbarBackView = null;
  }
}
