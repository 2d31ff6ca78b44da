/*
 * Fills the two view fields of NoticeHistoryActivity from its layout and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view. Each lookup fails with
 * an error naming the field when the view is missing or of the wrong type.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class NoticeHistoryActivity_ViewBinding implements Unbinder {
  private NoticeHistoryActivity target;

  @UiThread
  public NoticeHistoryActivity_ViewBinding(NoticeHistoryActivity target) {
    // Uses the whole window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeHistoryActivity_ViewBinding(NoticeHistoryActivity target, View source) {
    this.target = target;

    target.notice_history_list = Utils.findRequiredViewAsType(source, R.id.tv_notice_history_list, "field 'notice_history_list'", ListView.class);
    target.notice_history_warning = Utils.findRequiredViewAsType(source, R.id.tv_notice_history_warning, "field 'notice_history_warning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeHistoryActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes every later unbind call fail fast.
    this.target = null;

    target.notice_history_list = null;
    target.notice_history_warning = null;
  }
}
