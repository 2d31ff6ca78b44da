/*
 * Wires LoginActivity's layout to its fields and click handlers. The constructor finds six views
 * by id under a source view and stores them in the activity's fields. It also attaches debouncing
 * click listeners to the register, forget-password and login views. Those three clickable views
 * are also kept in this object so that unbind can detach their listeners later. unbind nulls the
 * activity's fields and these listeners, and a second call throws IllegalStateException.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginNewRegisterView;

  private View loginForgetPasswordView;

  private View buttonLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    // findRequiredView throws when an id is absent from that tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ed_username = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'ed_username'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'ed_password'", EditText.class);
    // Register and forget-password both call target.onViewClick with the clicked view, so the
    // activity must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.login_new_register, "field 'tv_register' and method 'onViewClick'");
    target.tv_register = Utils.castView(view, R.id.login_new_register, "field 'tv_register'", TextView.class);
    loginNewRegisterView = view;
    // The debouncing listener swallows a rapid repeat click before passing the first one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'tv_forget' and method 'onViewClick'");
    target.tv_forget = Utils.castView(view, R.id.login_forget_password, "field 'tv_forget'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the two text links, the login button calls target.login() with no argument.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.button_login, "field 'btn_login'", Button.class);
    buttonLoginView = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of repeating
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ed_username = null;
    target.ed_password = null;
    target.tv_register = null;
    target.tv_forget = null;
    target.btn_login = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    loginNewRegisterView.setOnClickListener(null);
    loginNewRegisterView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
