/*
 * Connects the add button in Fragment3's layout to addDevice through a debouncing listener, and
 * keeps the view so that unbind can remove that listener.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  private View addDeviceView;

  @UiThread
  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.appcompatIv_add_device, "method 'addDevice'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as cleared, so a second call throws rather than touching
    // the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
