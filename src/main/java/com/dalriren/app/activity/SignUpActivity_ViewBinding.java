/*
 * Connects the sign-up form's views to SignUpActivity. The text fields and price label become
 * activity fields, and both spinners report their selections to chooseName and chooseType by
 * position. The button calls signUp through a debouncing listener. The three views with listeners
 * are also kept here, so unbind can detach them after clearing the activity's fields; unbind
 * throws if it is called twice.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View viewSignNames;

  private View viewSignType;

  private View viewBtnSignUp;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.sign_phone, "field 'ed_phone'", EditText.class);
    // A single lookup serves both the Spinner field and the selection listener.
    view = Utils.findRequiredView(source, R.id.sign_names, "field 'spinner_name' and method 'chooseName'");
    target.spinner_name = Utils.castView(view, R.id.sign_names, "field 'spinner_name'", Spinner.class);
    viewSignNames = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded, and chooseName subtracts one for the prompt row.
        target.chooseName(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_type, "field 'spinner_type' and method 'chooseType'");
    target.spinner_type = Utils.castView(view, R.id.sign_type, "field 'spinner_type'", Spinner.class);
    viewSignType = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.chooseType(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.sign_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btn_signUp' and method 'signUp'");
    target.btn_signUp = Utils.castView(view, R.id.btn_sign_up, "field 'btn_signUp'", Button.class);
    viewBtnSignUp = view;
    // Debouncing guards against one double tap sending two sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    // Fields are nulled first; then each held view loses its listener, because the anonymous
    // classes capture the activity.
    target.ed_name = null;
    target.ed_phone = null;
    target.spinner_name = null;
    target.spinner_type = null;
    target.tv_price = null;
    target.btn_signUp = null;

    ((AdapterView<?>) viewSignNames).setOnItemSelectedListener(null);
    viewSignNames = null;
    ((AdapterView<?>) viewSignType).setOnItemSelectedListener(null);
    viewSignType = null;
    viewBtnSignUp.setOnClickListener(null);
    viewBtnSignUp = null;
  }
}
