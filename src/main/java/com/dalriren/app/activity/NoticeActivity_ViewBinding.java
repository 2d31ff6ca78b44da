/*
 * Binds NoticeActivity's list view and warning text into its fields and routes clicks on
 * custom_actionbar_more to target.onClick(), which takes no argument. That clickable view is held
 * only here so that unbind can detach its listener. unbind nulls both fields and throws on a
 * second call.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View customActionbarMoreView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.tv_notice_list, "field 'notice_list'", ListView.class);
    target.notice_warning = Utils.findRequiredViewAsType(source, R.id.tv_notice_warning, "field 'notice_warning'", TextView.class);
    // The action bar's more view is found under the same source, so it must be in the decor view
    // tree when binding runs, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onClick'");
    customActionbarMoreView = view;
    // Rapid repeat taps are debounced, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_list = null;
    target.notice_warning = null;

    customActionbarMoreView.setOnClickListener(null);
    customActionbarMoreView = null;
  }
}
