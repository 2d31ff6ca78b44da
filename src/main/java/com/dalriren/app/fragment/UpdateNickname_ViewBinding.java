/*
 * Binds UpdateNickname's views when ButterKnife.bind is called from onCreateView. It assigns
 * ed_name and btn_save and routes a debounced click on the save button to onSave. unbind clears
 * both fields and the listener.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class UpdateNickname_ViewBinding implements Unbinder {
  private UpdateNickname target;

  private View view2131296377;

  @UiThread
  public UpdateNickname_ViewBinding(final UpdateNickname target, View source) {
    this.target = target;

    View view;
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'ed_name'", EditText.class);
    // A single lookup serves both the btn_save field and the onSave click, hence the combined
    // description in any error.
    view = Utils.findRequiredView(source, R.id.btn_save_name, "field 'btn_save' and method 'onSave'");
    // castView throws if the view is not a Button.
    target.btn_save = Utils.castView(view, R.id.btn_save_name, "field 'btn_save'", Button.class);
    view2131296377 = view;
    // Debouncing drops a rapid second tap, so one press sends a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickname target = this.target;
    // A second unbind throws; the target is nulled first so that the check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_name = null;
    target.btn_save = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
