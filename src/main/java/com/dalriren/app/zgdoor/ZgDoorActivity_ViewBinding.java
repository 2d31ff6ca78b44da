/*
 * Connects ZgDoorActivity's annotated fields to views and the login button to login(). The
 * one-argument constructor searches from the window's decor view, and the two-argument one fills
 * each field with a required, typed lookup by id. unbind nulls those fields, detaches the button
 * listener and may be called only once.
 */
package com.dalriren.app.zgdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZgDoorActivity_ViewBinding implements Unbinder {
  private ZgDoorActivity target;

  private View btLogin;

  @UiThread
  public ZgDoorActivity_ViewBinding(ZgDoorActivity target) {
    // The decor view is the search root, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZgDoorActivity_ViewBinding(final ZgDoorActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, instead of leaving a null field.
    target.mTvTextMessage = Utils.findRequiredViewAsType(source, R.id.tv_text_message, "field 'mTvTextMessage'", TextView.class);
    target.mTvTextMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_text_message2, "field 'mTvTextMessage2'", TextView.class);
    target.mTvTextMessage3 = Utils.findRequiredViewAsType(source, R.id.tv_text_message3, "field 'mTvTextMessage3'", TextView.class);
    target.mTvTextMessage4 = Utils.findRequiredViewAsType(source, R.id.tv_text_message4, "field 'mTvTextMessage4'", TextView.class);
    target.mTvTextMessage5 = Utils.findRequiredViewAsType(source, R.id.tv_text_message5, "field 'mTvTextMessage5'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyKeys = Utils.findRequiredViewAsType(source, R.id.recycler_key, "field 'mRecyKeys'", RecyclerView.class);
    target.mEtPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mEtPhoneInput'", EditText.class);
    target.mRecyMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'mRecyMenu'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'login'");
    // The button is kept so unbind can remove its listener.
    btLogin = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZgDoorActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTextMessage = null;
    target.mTvTextMessage2 = null;
    target.mTvTextMessage3 = null;
    target.mTvTextMessage4 = null;
    target.mTvTextMessage5 = null;
    target.mRefresh = null;
    target.mRecyKeys = null;
    target.mEtPhoneInput = null;
    target.mRecyMenu = null;

    btLogin.setOnClickListener(null);
    btLogin = null;
  }
}
