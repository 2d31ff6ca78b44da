/*
 * Binds CreditCardActivity's web view and error layout and wires the refresh button to tryAgain.
 * The one-argument constructor looks the views up in the window's decor view. The button is kept
 * in refreshView so unbind can detach its listener. unbind clears both fields, and a second call
 * throws.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View refreshView;

  @UiThread
  public CreditCardActivity_ViewBinding(CreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_credit_card, "field 'mWebView'", WebView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error_credit_card, "field 'll_error'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh_credit_card, "method 'tryAgain'");
    refreshView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so fast double taps
    // call tryAgain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ll_error = null;

    // Removing the listener drops its reference to target, so the button no longer holds the
    // activity after unbind.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
