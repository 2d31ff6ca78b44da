/*
 * Connects CommentActivity to its layout: the comment list, the comment input, the send button and
 * the comment bar container are stored on the activity, and taps on the send button call send.
 * unbind clears all four fields and the listener.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View infoForumSendView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_comment, "field 'rv_comments'", RecyclerView.class);
    target.et_add_content = Utils.findRequiredViewAsType(source, R.id.forum_add_comment, "field 'et_add_content'", EditText.class);
    // The send button is both a field and a click source. One lookup feeds both, and castView
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.info_forum_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.info_forum_send, "field 'btn_send'", Button.class);
    infoForumSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // send is called with no arguments, so the tapped view is not passed on.
        target.send();
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'll_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comments = null;
    target.et_add_content = null;
    target.btn_send = null;
    target.ll_comment = null;

    infoForumSendView.setOnClickListener(null);
    infoForumSendView = null;
  }
}
