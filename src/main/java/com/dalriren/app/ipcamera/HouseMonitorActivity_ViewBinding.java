/*
 * Binds a HouseMonitorActivity's camera list and sends clicks on the action bar's add button to
 * its onViewClick. It keeps that button so that unbind can remove the listener and clear the list
 * field.
 */
package com.dalriren.app.ipcamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HouseMonitorActivity_ViewBinding implements Unbinder {
  private HouseMonitorActivity target;

  private View onViewClickView;

  @UiThread
  public HouseMonitorActivity_ViewBinding(HouseMonitorActivity target) {
    // The window's decor view is the lookup root, so the views are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseMonitorActivity_ViewBinding(final HouseMonitorActivity target, View source) {
    this.target = target;

    View view;
    target.rv_house_camera = Utils.findRequiredViewAsType(source, R.id.recyclerView_house_camera, "field 'rv_house_camera'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'onViewClick'");
    onViewClickView = view;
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
    HouseMonitorActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_house_camera = null;

    onViewClickView.setOnClickListener(null);
    onViewClickView = null;
  }
}
