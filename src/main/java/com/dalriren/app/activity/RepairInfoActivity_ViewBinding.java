/*
 * Binds the repair-detail screen's three text views, picture list and submit button into a
 * RepairInfoActivity, and sends debounced submit clicks to its submit method. The one-argument
 * constructor searches the activity's decor view. unbind must run once afterwards; it clears those
 * fields and detaches the click listener.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class RepairInfoActivity_ViewBinding implements Unbinder {
  private RepairInfoActivity target;

  private View viewRepairInfoSubmit;

  @UiThread
  public RepairInfoActivity_ViewBinding(RepairInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairInfoActivity_ViewBinding(final RepairInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.repair_info_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.repair_info_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.repair_info_content, "field 'tv_content'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.recyclerView_repair_picture, "field 'rv_picture'", RecyclerView.class);
    // The button is looked up as a plain View so one reference can both fill btn_submit and keep
    // the listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.repair_info_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.repair_info_submit, "field 'btn_submit'", Button.class);
    viewRepairInfoSubmit = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairInfoActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.rv_picture = null;
    target.btn_submit = null;

    viewRepairInfoSubmit.setOnClickListener(null);
    viewRepairInfoSubmit = null;
  }
}
