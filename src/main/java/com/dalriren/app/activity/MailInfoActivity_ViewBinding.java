/*
 * Assigns MailInfoActivity's five text view fields from a view tree by id and clears them again on
 * unbind. Each lookup fails with an error if the id is missing or its view is not a TextView.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class MailInfoActivity_ViewBinding implements Unbinder {
  private MailInfoActivity target;

  @UiThread
  public MailInfoActivity_ViewBinding(MailInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailInfoActivity_ViewBinding(MailInfoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_mail_title, "field 'tv_title'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_mail_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'tv_content'", TextView.class);
    target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_mail_reply_content, "field 'tv_reply_content'", TextView.class);
    target.tv_reply_time = Utils.findRequiredViewAsType(source, R.id.tv_mail_reply_time, "field 'tv_reply_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_create_time = null;
    target.tv_content = null;
    target.tv_reply_content = null;
    target.tv_reply_time = null;
  }
}
