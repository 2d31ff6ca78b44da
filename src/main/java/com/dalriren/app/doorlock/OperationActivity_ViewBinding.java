/*
 * Wires the activity's two annotated fields to views found by id in the activity's decor view, and
 * clears them again on unbind.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class OperationActivity_ViewBinding implements Unbinder {
  private OperationActivity target;

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds each view by id and casts it to the given type, using the
    // quoted field name in its message if the view is missing.
    target.tv_lock_name = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_lock_name'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_lock_opera, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationActivity target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lock_name = null;
    target.mGridView = null;
  }
}
