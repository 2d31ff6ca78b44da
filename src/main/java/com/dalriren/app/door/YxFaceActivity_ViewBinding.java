/*
 * Connects YxFaceActivity to its layout: finds the spinner and recycler view by id and stores them
 * in its fields, and sends clicks on the add button to onViewClick through a debouncing listener.
 * unbind clears these references and may succeed only once.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class YxFaceActivity_ViewBinding implements Unbinder {
  private YxFaceActivity target;

  private View btnYxAddFace;

  @UiThread
  public YxFaceActivity_ViewBinding(YxFaceActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxFaceActivity_ViewBinding(final YxFaceActivity target, View source) {
    this.target = target;

    View view;
    target.sp_house = Utils.findRequiredViewAsType(source, R.id.spinner_yx_house, "field 'sp_house'", Spinner.class);
    target.rv_face = Utils.findRequiredViewAsType(source, R.id.recyclerView_yx_face, "field 'rv_face'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_yx_add_face, "method 'onViewClick'");
    btnYxAddFace = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YxFaceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_house = null;
    target.rv_face = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    btnYxAddFace.setOnClickListener(null);
    btnYxAddFace = null;
  }
}
