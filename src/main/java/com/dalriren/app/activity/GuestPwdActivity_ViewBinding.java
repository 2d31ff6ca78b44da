/*
 * Connects GuestPwdActivity: it stores the password text view, makes the sync switch report its
 * checked state to onViewChecked, and sends the obtain-password button's clicks to onViewClick.
 * unbind clears the field and both listeners.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class GuestPwdActivity_ViewBinding implements Unbinder {
  private GuestPwdActivity target;

  private View viewSwitchTempSync;

  private View viewObtainPwd;

  @UiThread
  public GuestPwdActivity_ViewBinding(GuestPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestPwdActivity_ViewBinding(final GuestPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_temp_pwd, "field 'tv_pwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_temp_sync, "method 'onViewChecked'");
    viewSwitchTempSync = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onViewChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_obtain_pwd, "method 'onViewClick'");
    viewObtainPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pwd = null;

    ((CompoundButton) viewSwitchTempSync).setOnCheckedChangeListener(null);
    viewSwitchTempSync = null;
    viewObtainPwd.setOnClickListener(null);
    viewObtainPwd = null;
  }
}
