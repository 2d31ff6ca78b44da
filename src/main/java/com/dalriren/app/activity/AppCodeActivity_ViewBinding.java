/*
 * Connects AppCodeActivity to its layout: it stores the app-code spinner and the save button on
 * the activity, sends the button's clicks to onViewClick, and clears all of them on unbind.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class AppCodeActivity_ViewBinding implements Unbinder {
  private AppCodeActivity target;

  private View btnSaveAppCodeView;

  @UiThread
  public AppCodeActivity_ViewBinding(AppCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCodeActivity_ViewBinding(final AppCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_change_app_code, "field 'mSpinner'", Spinner.class);
    // One lookup serves both the button field and its click method. castView then checks that the
    // view is a Button and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.btn_save_app_code, "field 'mBtn' and method 'onViewClick'");
    target.mBtn = Utils.castView(view, R.id.btn_save_app_code, "field 'mBtn'", Button.class);
    btnSaveAppCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick takes no view, so the click passes no id to the activity.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mBtn = null;

    // Removes the listener so the button no longer refers to the activity.
    btnSaveAppCodeView.setOnClickListener(null);
    btnSaveAppCodeView = null;
  }
}
