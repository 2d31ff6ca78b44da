/*
 * Connects WXPayEntryActivity's annotated fields and click method to views found under a root
 * view. The constructor looks up each required view by id, casts it and stores it in the activity
 * field. It also attaches a listener to the two buttons that forwards clicks to OnBack. The two
 * view fields keep those buttons so unbind can detach the listeners. unbind clears the target, the
 * five view fields and both listeners, and a second call throws IllegalStateException.
 */
package com.dalriren.app.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View view2131296944;

  private View view2131296943;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // The decor view is used as the search root, so this must run after setContentView, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type makes ButterKnife throw, and the
    // quoted description names the field in the message.
    target.pay_result = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'pay_result'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title, "field 'mTitle'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPrice'", TextView.class);
    // pay_result_order is both a field and a click target, so it is found once as a plain View. It
    // is then cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.pay_result_order, "field 'mPayResultOrder' and method 'OnBack'");
    target.mPayResultOrder = Utils.castView(view, R.id.pay_result_order, "field 'mPayResultOrder'", Button.class);
    view2131296944 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click view to
    // OnBack, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack(p0);
      }
    });
    target.mPayBlack = Utils.findRequiredViewAsType(source, R.id.pay_black, "field 'mPayBlack'", TextView.class);
    // pay_result_main binds only the click method and has no field, so only the listener reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_result_main, "method 'OnBack'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Guards against a second unbind, since target has already been nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_result = null;
    target.mTitle = null;
    target.mPayPrice = null;
    target.mPayResultOrder = null;
    target.mPayBlack = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the buttons no
    // longer keep it reachable.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
