/*
 * Connects DoRepairActivity's annotated fields and click methods to views under a layout root, and
 * undoes that in unbind. The constructor finds each required view by id and keeps the two
 * clickable views so their listeners can be removed later. It wraps each click in a
 * DebouncingOnClickListener that calls onViewClick or doSubmit.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class DoRepairActivity_ViewBinding implements Unbinder {
  private DoRepairActivity target;

  private View view2131296449;

  private View view2131296373;

  @UiThread
  public DoRepairActivity_ViewBinding(DoRepairActivity target) {
    // With only the activity given, views are searched from its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoRepairActivity_ViewBinding(final DoRepairActivity target, View source) {
    this.target = target;

    View view;
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_repair_photo, "field 'rv_photo'", RecyclerView.class);
    target.ed_repair_title = Utils.findRequiredViewAsType(source, R.id.ed_repair_title, "field 'ed_repair_title'", EditText.class);
    target.ed_repair_text = Utils.findRequiredViewAsType(source, R.id.ed_repair_text, "field 'ed_repair_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'onViewClick'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair_submit, "method 'doSubmit'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoRepairActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.rv_photo = null;
    target.ed_repair_title = null;
    target.ed_repair_text = null;

    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
