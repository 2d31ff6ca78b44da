/*
 * Connects DoMailActivity's mail form. The title and content inputs are stored on the activity.
 * Both the action-bar text button and the submit button send clicks to onViewClick, which tells
 * them apart by view id. unbind clears the fields and both listeners, once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoMailActivity_ViewBinding implements Unbinder {
  private DoMailActivity target;

  private View customActionbarMoreView;

  private View btnWriteMailSubmitView;

  @UiThread
  public DoMailActivity_ViewBinding(DoMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoMailActivity_ViewBinding(final DoMailActivity target, View source) {
    this.target = target;

    View view;
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_write_mail_title, "field 'ed_title'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_write_mail_content, "field 'ed_content'", EditText.class);
    // custom_actionbar_more is part of the action bar's custom view, so the activity has to
    // install that view with initActionBar before binding; otherwise this required lookup fails.
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onViewClick'");
    customActionbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write_mail_submit, "method 'onViewClick'");
    btnWriteMailSubmitView = view;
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
    DoMailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_title = null;
    target.ed_content = null;

    // Removes both listeners so neither view still refers to the activity.
    customActionbarMoreView.setOnClickListener(null);
    customActionbarMoreView = null;
    btnWriteMailSubmitView.setOnClickListener(null);
    btnWriteMailSubmitView = null;
  }
}
