/*
 * Binds APPShareActivity's QR image field and routes clicks on the share view to onShareClick;
 * unbind clears the field, detaches that listener, and can be called only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class APPShareActivity_ViewBinding implements Unbinder {
  private APPShareActivity target;

  private View view2131297124;

  @UiThread
  public APPShareActivity_ViewBinding(APPShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public APPShareActivity_ViewBinding(final APPShareActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a missing view or one that is not an ImageView fails here instead
    // of leaving the field null.
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'iv_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view2131297124 = view;
    // Clicks go through a debouncing listener, so a quick second tap does not call onShareClick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    APPShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;

    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
