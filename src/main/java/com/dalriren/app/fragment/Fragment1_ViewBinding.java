/*
 * Wires five views of Fragment1's layout to its click methods and keeps each view so that unbind
 * can detach the listeners. Every listener is a DebouncingOnClickListener, which ignores a second
 * click arriving in the same frame as the first. Each listener forwards to the matching method on
 * target.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View shoppingPoolView;
  private View signInView;
  private View noticeView;
  private View freeActivityView;
  private View scanView;

  @UiThread
  public Fragment1_ViewBinding(final Fragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each of the five ids must
    // exist in it.
    view = Utils.findRequiredView(source, R.id.layout_shopping_pool, "method 'shoppingPoolList'");
    shoppingPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoppingPoolList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_1_sign_in, "method 'toSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_notice, "method 'showNoticeList'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoticeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_1_free_activity, "method 'goFreeActivity'");
    freeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFreeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'doScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw before any listener is touched. After
    // that, each view loses its listener, so clicks after unbinding call nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shoppingPoolView.setOnClickListener(null);
    shoppingPoolView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    freeActivityView.setOnClickListener(null);
    freeActivityView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
