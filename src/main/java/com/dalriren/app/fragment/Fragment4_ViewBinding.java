/*
 * Wires the nine service entries of a Fragment4 layout to one click handler and can later detach
 * it. The constructor finds each required view under the given root and attaches a single
 * debouncing listener, which passes the clicked view to the fragment's onViewClick. unbind may run
 * only once; it clears both the fragment reference and the view array.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  private View[] views;

  @UiThread
  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    // Each lookup throws an exception naming onViewClick if its id is absent from the layout, so
    // all nine ids must exist.
    views = new View[] {
        Utils.findRequiredView(source, R.id.ll_service_1, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_2, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_3, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_4, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_5, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_6, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_7, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_8, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.ll_service_9, "method 'onViewClick'")};
    for (View view : views) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
