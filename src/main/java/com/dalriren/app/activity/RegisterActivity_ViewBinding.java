/*
 * Binds the register activity's views and click handlers. The constructors look up each required
 * view by id under a source view, which is the window's decor view by default, and assign it to
 * the activity's fields. They also attach debouncing click listeners that call sendSMSCode,
 * register and nowLogin. The three clickable views are kept so unbind can detach their listeners.
 * unbind also nulls the activity's fields and can succeed only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private RegisterActivity target;

  private View view2131297074;

  private View view2131296397;

  private View view2131296884;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the library's message when the lookup fails.
    target.ed_user = Utils.findRequiredViewAsType(source, R.id.register_user, "field 'ed_user'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.register_cede, "field 'ed_code'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'ed_pwd'", EditText.class);
    target.ed_re_pwd = Utils.findRequiredViewAsType(source, R.id.re_register_pwd, "field 'ed_re_pwd'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_app_code, "field 'mSpinner'", Spinner.class);
    // The view is looked up once and then cast, because the same instance serves as the field and
    // as the listener host that unbind must reach.
    view = Utils.findRequiredView(source, R.id.register_send, "field 'btn_send' and method 'sendSMSCode'");
    target.btn_send = Utils.castView(view, R.id.register_send, "field 'btn_send'", Button.class);
    view2131297074 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap calls sendSMSCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMSCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.button_register, "field 'btn_register'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'tv_login' and method 'nowLogin'");
    target.tv_login = Utils.castView(view, R.id.login, "field 'tv_login'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops later code in the activity from using views from a torn-down
    // layout.
    target.ed_user = null;
    target.ed_code = null;
    target.ed_pwd = null;
    target.ed_re_pwd = null;
    target.mSpinner = null;
    target.btn_send = null;
    target.btn_register = null;
    target.tv_login = null;

    // Removing the listeners drops each view's reference to the listener, which calls back into
    // the activity.
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
