/*
 * Connects the six TextView fields of KeyboardPwdInfoActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Each required lookup throws if its id is missing or the view is not a TextView.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class KeyboardPwdInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private KeyboardPwdInfoActivity target;

  @UiThread
  public KeyboardPwdInfoActivity_ViewBinding(KeyboardPwdInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyboardPwdInfoActivity_ViewBinding(KeyboardPwdInfoActivity target, View source) {
    this.target = target;

    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_pwd, "field 'tv_pwd'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_type, "field 'tv_type'", TextView.class);
    target.tv_stime = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_start, "field 'tv_stime'", TextView.class);
    target.tv_etime = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_end, "field 'tv_etime'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.keyboard_tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardPwdInfoActivity target = this.target;
    // A second unbind throws here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pwd = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_stime = null;
    target.tv_etime = null;
    target.tv_time = null;
  }
}
