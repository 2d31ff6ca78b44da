/*
 * Connects MineActivity's profile screen. Three display views (portrait, nickname, signature) go
 * into the activity's fields. Four other views get debouncing click listeners, and each listener
 * calls target.onViewClick with the clicked view. Those four clickable views are held only here,
 * not in the activity, so that unbind can remove their listeners. unbind clears the fields first,
 * then the listeners, and throws if called twice.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View viewPortrait;

  private View viewNickname;

  private View viewSignature;

  private View viewLogout;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.info_user_portrait, "field 'iv_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.info_user_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.info_user_signature, "field 'tv_signature'", TextView.class);
    // The listener sits on the ll_user_portrait container, not on the portrait image bound above,
    // and likewise for the nickname and signature rows.
    view = Utils.findRequiredView(source, R.id.ll_user_portrait, "method 'onViewClick'");
    viewPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_nickname, "method 'onViewClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_signature, "method 'onViewClick'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Logout shares onViewClick with the three rows, so the activity must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'onViewClick'");
    viewLogout = view;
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
    MineActivity target = this.target;
    // Null here means unbind already ran; the throw marks the repeat call as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_nickname = null;
    target.tv_signature = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
