/*
 * Binds OpenLogActivity's rv_log to the RecyclerView with id recyclerView_open_logs, searching the
 * decor view unless another root is given, and clears it on unbind; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class OpenLogActivity_ViewBinding implements Unbinder {
  private OpenLogActivity target;

  @UiThread
  public OpenLogActivity_ViewBinding(OpenLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLogActivity_ViewBinding(OpenLogActivity target, View source) {
    this.target = target;

    target.rv_log = Utils.findRequiredViewAsType(source, R.id.recyclerView_open_logs, "field 'rv_log'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_log = null;
  }
}
