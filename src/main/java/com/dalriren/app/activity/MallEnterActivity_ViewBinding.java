/*
 * Binds MallEnterActivity's two click handlers: the action-bar more view calls more, and the
 * submit button calls submit, each through a debouncing listener. Both views are kept so unbind
 * can detach their listeners. Calling unbind a second time throws.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class MallEnterActivity_ViewBinding implements Unbinder {
  private MallEnterActivity target;

  private View view2131296449;

  private View view2131296384;

  @UiThread
  public MallEnterActivity_ViewBinding(MallEnterActivity target) {
    // Searches for the views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallEnterActivity_ViewBinding(final MallEnterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'more'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_mall, "method 'submit'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With target already cleared, the listeners are detached and the stored views dropped.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
