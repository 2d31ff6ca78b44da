/*
 * Binds OwnerActivity's form fields and wires its button and spinner events, then releases them in
 * unbind. The constructor looks up each required view, stores it in the activity and attaches
 * listeners that forward to the activity's methods; unbind clears the fields and detaches every
 * listener.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class OwnerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private OwnerActivity target;

  private View sendCodeView;

  private View houseSpinnerView;

  private View addFamilyView;

  private View addGuestView;

  @UiThread
  public OwnerActivity_ViewBinding(OwnerActivity target) {
    // Uses the window's decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerActivity_ViewBinding(final OwnerActivity target, View source) {
    this.target = target;

    View view;
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_house_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_house_phone, "field 'ed_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_house_code, "field 'ed_code'", EditText.class);
    // A single lookup serves both the btn_code field and the sendSmsCode listener.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_code' and method 'sendSmsCode'");
    target.btn_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_code'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_house_name_add, "field 'houseSpinner' and method 'selectHouse'");
    target.houseSpinner = Utils.castView(view, R.id.spinner_house_name_add, "field 'houseSpinner'", Spinner.class);
    houseSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectHouse(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'addOwner'");
    addFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both add buttons call addOwner with the clicked view, which addOwner switches on by id
        // to pick the role.
        target.addOwner(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_guest, "method 'addOwner'");
    addGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOwner(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_name = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.btn_code = null;
    target.houseSpinner = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ((AdapterView<?>) houseSpinnerView).setOnItemSelectedListener(null);
    houseSpinnerView = null;
    addFamilyView.setOnClickListener(null);
    addFamilyView = null;
    addGuestView.setOnClickListener(null);
    addGuestView = null;
  }
}
