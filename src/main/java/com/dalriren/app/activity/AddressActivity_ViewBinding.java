/*
 * Connects AddressActivity to its layout: it stores the address RecyclerView, binds the
 * add-address text to addAddress, and clears both on unbind.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewAddAddress;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Binds against the decor view, so rv_address and tv_add_address must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'addAddress'");
    viewAddAddress = view;
    // The click is debounced, and the tapped view is not passed on because addAddress takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Throws on a second call, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address = null;

    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
