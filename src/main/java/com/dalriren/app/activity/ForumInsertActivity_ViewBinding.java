/*
 * Connects ForumInsertActivity's text field, picture grid and submit handler to views found by id,
 * and releases them in unbind. The one-argument constructor searches the window's decor view.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ForumInsertActivity_ViewBinding implements Unbinder {
  private ForumInsertActivity target;

  private View view2131296449;

  @UiThread
  public ForumInsertActivity_ViewBinding(ForumInsertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumInsertActivity_ViewBinding(final ForumInsertActivity target, View source) {
    this.target = target;

    View view;
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_forum_content, "field 'ed_content'", EditText.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.recyclerView_forum_insert, "field 'rv_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onViewClick'");
    view2131296449 = view;
    // The tapped view is passed on as onViewClick's argument; the debouncing listener ignores
    // repeat taps until it re-enables, so a quick double tap does not submit twice.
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
    ForumInsertActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_content = null;
    target.rv_photo = null;

    // Clearing the listener drops the view's reference to the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
