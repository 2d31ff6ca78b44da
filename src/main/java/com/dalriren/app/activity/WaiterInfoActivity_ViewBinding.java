/*
 * Binds WaiterInfoActivity's logo and four text views from the given root view and routes
 * buy-button clicks to buy through a debouncing listener. unbind nulls those fields and removes
 * the listener, and may run only once.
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

public class WaiterInfoActivity_ViewBinding implements Unbinder {
  private WaiterInfoActivity target;

  /**
   * The buy button is not stored in a field of the activity; this reference exists only so unbind
   * can detach its listener.
   */
  private View buyView;

  @UiThread
  public WaiterInfoActivity_ViewBinding(WaiterInfoActivity target) {
    // Searches for all bound ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiterInfoActivity_ViewBinding(final WaiterInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_waiter_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_waiter_title, "field 'tv_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_waiter_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_waiter_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_waiter_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_waiter_buy, "method 'buy'");
    buyView = view;
    // Repeated taps are ignored until the current click has been handled, so buy runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiterInfoActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_address = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
