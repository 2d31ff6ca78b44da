/*
 * Connects KeyboardPwdActivity to its layout for ButterKnife: it looks up the password
 * RecyclerView, assigns it to the activity field, and routes clicks on the action-bar button to
 * resetPwd. unbind reverses both steps and may run only once.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class KeyboardPwdActivity_ViewBinding implements Unbinder {
  private KeyboardPwdActivity target;

  /**
   * Keeps the view that received the click listener so unbind can detach it.
   */
  private View view2131296449;

  @UiThread
  public KeyboardPwdActivity_ViewBinding(KeyboardPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyboardPwdActivity_ViewBinding(final KeyboardPwdActivity target, View source) {
    this.target = target;

    View view;
    target.rv_keyboard_pwd = Utils.findRequiredViewAsType(source, R.id.recyclerView_keyboard_pwd, "field 'rv_keyboard_pwd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'resetPwd'");
    view2131296449 = view;
    // The debouncing listener filters out rapid repeated clicks before calling resetPwd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardPwdActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_keyboard_pwd = null;

    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
