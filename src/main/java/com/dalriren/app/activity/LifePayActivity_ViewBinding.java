/*
 * Wires LifePayActivity's annotated view fields and click handlers to a view tree and undoes this
 * on unbind. The constructor finds each required view by id, casts it to the field's type and
 * assigns it. It then gives the pay button and the action bar "more" view debouncing listeners
 * that forward to onViewClick. Both views are kept so that unbind can drop their listeners.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class LifePayActivity_ViewBinding implements Unbinder {
  private LifePayActivity target;

  private View btnPayView;
  private View actionbarMoreView;

  @UiThread
  public LifePayActivity_ViewBinding(LifePayActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifePayActivity_ViewBinding(final LifePayActivity target, View source) {
    this.target = target;

    View view;
    target.iv_pay_name = Utils.findRequiredViewAsType(source, R.id.iv_pay_name, "field 'iv_pay_name'", ImageView.class);
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_price'", TextView.class);
    // The description string is used in the error raised if the id is absent or its view is of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap issues a single pay
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_house, "field 'mSpinner'", Spinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_bills, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onViewClick'");
    actionbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePayActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pay_name = null;
    target.tv_pay_name = null;
    target.tv_price = null;
    target.btn_pay = null;
    target.mSpinner = null;
    target.mRv = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    actionbarMoreView.setOnClickListener(null);
    actionbarMoreView = null;
  }
}
