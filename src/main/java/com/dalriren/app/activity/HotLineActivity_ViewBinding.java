/*
 * Connects HotLineActivity's name label, hotline list and phone label to views found by id, and
 * routes taps on the phone icon to callPhone; unbind releases all of it. The one-argument
 * constructor searches the window's decor view.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HotLineActivity_ViewBinding implements Unbinder {
  private HotLineActivity target;

  private View view2131296760;

  @UiThread
  public HotLineActivity_ViewBinding(HotLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotLineActivity_ViewBinding(final HotLineActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_local_house, "field 'tv_name'", TextView.class);
    target.rv_hotLine = Utils.findRequiredViewAsType(source, R.id.recyclerView_hotLine, "field 'rv_hotLine'", RecyclerView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The phone icon has no field of its own; the view is kept in view2131296760 so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'callPhone'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLineActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rv_hotLine = null;
    target.mTvPhone = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
