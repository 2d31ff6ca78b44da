/*
 * Binds DoorActivity1's four label TextViews and sends clicks on both selector views to
 * onDeviceChoose through debouncing listeners. The one-argument constructor binds against the
 * activity's decor view. unbind clears the fields and detaches the listeners; it may run once
 * only, and a second call throws IllegalStateException.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoorActivity1_ViewBinding implements Unbinder {
  private DoorActivity1 target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297457;

  private View view2131296330;

  @UiThread
  public DoorActivity1_ViewBinding(DoorActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorActivity1_ViewBinding(final DoorActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // string names the field in that error.
    target.tv_bluetooth_device_choose = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_device_choose, "field 'tv_bluetooth_device_choose'", TextView.class);
    target.tv_bluetooth_device_choose1 = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_device_choose1, "field 'tv_bluetooth_device_choose1'", TextView.class);
    target.tv_video_device_choose = Utils.findRequiredViewAsType(source, R.id.tv_video_device_choose, "field 'tv_video_device_choose'", TextView.class);
    target.tv_video_device_choose1 = Utils.findRequiredViewAsType(source, R.id.tv_video_device_choose1, "field 'tv_video_device_choose1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_device_choose, "method 'onDeviceChoose'");
    view2131297457 = view;
    // Both listeners call the same method; onDeviceChoose tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_device_choose, "method 'onDeviceChoose'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceChoose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorActivity1 target = this.target;
    // target also acts as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bluetooth_device_choose = null;
    target.tv_bluetooth_device_choose1 = null;
    target.tv_video_device_choose = null;
    target.tv_video_device_choose1 = null;

    // Clearing the listeners drops their references to the activity, which each anonymous listener
    // captured.
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
