/*
 * Connects ADDAddressActivity to its layout. Each required view is looked up by id in the source
 * view, cast to the field's type and stored on the activity, and the two clickable views get
 * listeners that forward to onViewClick. The views that carry listeners are kept in the two view
 * fields so unbind can detach them after clearing the activity's fields.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ADDAddressActivity_ViewBinding implements Unbinder {
  private ADDAddressActivity target;

  private View view2131297223;

  private View view2131296449;

  @UiThread
  public ADDAddressActivity_ViewBinding(ADDAddressActivity target) {
    // With only the activity given, the lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADDAddressActivity_ViewBinding(final ADDAddressActivity target, View source) {
    this.target = target;

    View view;
    target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_address_user_name, "field 'ed_user_name'", EditText.class);
    target.ed_user_phone = Utils.findRequiredViewAsType(source, R.id.ed_address_user_phone, "field 'ed_user_phone'", EditText.class);
    // tv_address is looked up once and serves both as a field and as a click source, so the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ed_careful_address = Utils.findRequiredViewAsType(source, R.id.ed_address_careful, "field 'ed_careful_address'", EditText.class);
    target.cbx_default = Utils.findRequiredViewAsType(source, R.id.checkbox_address_default, "field 'cbx_default'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onViewClick'");
    view2131296449 = view;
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
    ADDAddressActivity target = this.target;
    // A second call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_user_name = null;
    target.ed_user_phone = null;
    target.tv_address = null;
    target.ed_careful_address = null;
    target.cbx_default = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
