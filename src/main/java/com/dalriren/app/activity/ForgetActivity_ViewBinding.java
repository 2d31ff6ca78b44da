/*
 * Connects ForgetActivity's three text fields and two buttons to views under a layout root, and
 * releases them in unbind. Each button view is looked up once, cast into its field and given a
 * DebouncingOnClickListener that calls send or retrievePwd. The view is also kept in a field so
 * unbind can detach the listener.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View view2131296524;

  private View view2131296394;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.ed_user = Utils.findRequiredViewAsType(source, R.id.forget_user, "field 'ed_user'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'ed_password'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.forget_cede, "field 'ed_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_send, "field 'btn_send' and method 'send'");
    // castView checks that the found view is a Button before it is assigned.
    target.btn_send = Utils.castView(view, R.id.forget_send, "field 'btn_send'", Button.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget, "field 'btn_ok' and method 'retrievePwd'");
    target.btn_ok = Utils.castView(view, R.id.button_forget, "field 'btn_ok'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrievePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_user = null;
    target.ed_password = null;
    target.ed_code = null;
    target.btn_send = null;
    target.btn_ok = null;

    // Listeners are removed so the button views no longer reference the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
