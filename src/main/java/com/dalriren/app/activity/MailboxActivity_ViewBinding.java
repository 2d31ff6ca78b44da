/*
 * Binds MailboxActivity's RecyclerView to its layout view and clears that field again on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class MailboxActivity_ViewBinding implements Unbinder {
  private MailboxActivity target;

  @UiThread
  public MailboxActivity_ViewBinding(MailboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailboxActivity_ViewBinding(MailboxActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or has a different type.
    target.rv_mail = Utils.findRequiredViewAsType(source, R.id.recyclerView_mail, "field 'rv_mail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailboxActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_mail = null;
  }
}
