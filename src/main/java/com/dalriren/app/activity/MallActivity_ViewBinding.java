/*
 * Connects MallActivity's web view, error layout and retry button to their layout views. A click
 * on the retry button calls tryAgain. unbind nulls the fields and removes the click listener.
 * Calling unbind a second time throws.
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

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  /**
   * The retry button is kept here so that unbind can remove its click listener.
   */
  private View view2131296389;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_mall, "field 'mWebView'", WebView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error_mall, "field 'll_error'", LinearLayout.class);
    // The lookup is required, so a layout without btn_try_again fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'tryAgain'");
    view2131296389 = view;
    // A debouncing listener drops clicks that come too fast after one another, so rapid taps don't
    // call tryAgain many times.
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
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ll_error = null;

    // The listener is removed so the button no longer points back to the activity.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
