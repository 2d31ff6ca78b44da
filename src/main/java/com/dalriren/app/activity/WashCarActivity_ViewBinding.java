/*
 * Binds WashCarActivity's loading image view from the given root view and clears it again in
 * unbind, which may run only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class WashCarActivity_ViewBinding implements Unbinder {
  private WashCarActivity target;

  @UiThread
  public WashCarActivity_ViewBinding(WashCarActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarActivity_ViewBinding(WashCarActivity target, View source) {
    this.target = target;

    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'iv_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loading = null;
  }
}
