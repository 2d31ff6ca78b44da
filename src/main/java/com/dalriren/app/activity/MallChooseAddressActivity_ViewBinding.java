/*
 * Binds MallChooseAddressActivity's address list to its RecyclerView. It also wires the action
 * bar's extra button so that a click calls onAddAddress. unbind nulls the field and removes that
 * listener. Calling it twice throws.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class MallChooseAddressActivity_ViewBinding implements Unbinder {
  private MallChooseAddressActivity target;

  /**
   * The action bar button is kept here so that unbind can detach its listener.
   */
  private View view2131296449;

  @UiThread
  public MallChooseAddressActivity_ViewBinding(MallChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallChooseAddressActivity_ViewBinding(final MallChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rv_mall_choose_address = Utils.findRequiredViewAsType(source, R.id.rv_mall_choose_address, "field 'rv_mall_choose_address'", RecyclerView.class);
    // The lookup is required, so a layout without custom_actionbar_more fails while binding.
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onAddAddress'");
    view2131296449 = view;
    // A debouncing listener ignores fast repeat taps, so one burst of taps opens AddressActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_mall_choose_address = null;

    // Clearing the listener drops the button's reference to the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
