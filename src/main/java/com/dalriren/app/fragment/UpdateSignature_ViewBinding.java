/*
 * Binds an UpdateSignature's signature text field and sends clicks on the save button to its
 * doSave. It keeps the button so that unbind can remove the listener.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class UpdateSignature_ViewBinding implements Unbinder {
  private UpdateSignature target;

  private View viewSave;

  @UiThread
  public UpdateSignature_ViewBinding(final UpdateSignature target, View source) {
    this.target = target;

    View view;
    target.ed_signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'ed_signature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'doSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be set to null first, so a second unbind throws,
    // while this call can still clear ed_signature on the object.
    UpdateSignature target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_signature = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
