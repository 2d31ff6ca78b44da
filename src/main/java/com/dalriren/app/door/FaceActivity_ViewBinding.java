/*
 * Connects a FaceActivity to its layout. The constructor looks up the face RecyclerView and the
 * add button by id and stores them in the activity's fields. It also attaches debounced click
 * listeners that send add-button taps to onViewClick and action-bar "more" taps to onRecordClick.
 * unbind reverses all of this, and it may run only once per binding.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class FaceActivity_ViewBinding implements Unbinder {
  private FaceActivity target;

  private View btnAddFaceView;
  private View customActionbarMoreView;

  @UiThread
  public FaceActivity_ViewBinding(FaceActivity target) {
    // With only the activity given, views are searched from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceActivity_ViewBinding(final FaceActivity target, View source) {
    this.target = target;

    View view;
    target.rv_face = Utils.findRequiredViewAsType(source, R.id.recyclerView_face, "field 'rv_face'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_face, "field 'btn_add_face' and method 'onViewClick'");
    target.btn_add_face = Utils.castView(view, R.id.btn_add_face, "field 'btn_add_face'", Button.class);
    btnAddFaceView = view;
    // The debounced listener drops repeat taps that arrive in quick succession, then forwards the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onRecordClick'");
    customActionbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceActivity target = this.target;
    // The first unbind call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_face = null;
    target.btn_add_face = null;

    btnAddFaceView.setOnClickListener(null);
    btnAddFaceView = null;
    customActionbarMoreView.setOnClickListener(null);
    customActionbarMoreView = null;
  }
}
