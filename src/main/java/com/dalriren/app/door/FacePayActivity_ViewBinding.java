/*
 * Binds a FacePayActivity to its bill layout. The root layout and five text views are looked up by
 * id and stored in the activity's fields. Debounced listeners send tv_restart taps to reChoose and
 * tv_pay taps to doPay. unbind clears the six fields and both listeners, and throws if it is
 * called a second time.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class FacePayActivity_ViewBinding implements Unbinder {
  private FacePayActivity target;

  private View tvRestartView;
  private View tvPayView;

  @UiThread
  public FacePayActivity_ViewBinding(FacePayActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacePayActivity_ViewBinding(final FacePayActivity target, View source) {
    this.target = target;

    View view;
    target.ll_face_pay = Utils.findRequiredViewAsType(source, R.id.ll_face_pay, "field 'll_face_pay'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_face_pay_code, "field 'tv_code'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_face_pay_size, "field 'tv_size'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_face_pay_submit, "field 'tv_submit'", TextView.class);
    target.tv_expire = Utils.findRequiredViewAsType(source, R.id.tv_face_pay_expire, "field 'tv_expire'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_face_pay_price, "field 'tv_price'", TextView.class);
    // Views bound only for a click method get no activity field; the binding keeps them so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'reChoose'");
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'doPay'");
    tvPayView = view;
    // The debounced listener drops repeat taps in quick succession, so a fast double tap starts
    // doPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePayActivity target = this.target;
    // this.target is set to null before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_face_pay = null;
    target.tv_code = null;
    target.tv_size = null;
    target.tv_submit = null;
    target.tv_expire = null;
    target.tv_price = null;

    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
