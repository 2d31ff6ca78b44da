/*
 * Connects HousewiferyActivity's four view fields and four click handlers to its inflated layout,
 * and undoes this on unbind. The constructor looks up each id in the source view, failing if one
 * is missing, and wraps each handler in a debouncing listener. The clicked views are kept in
 * fields only so that unbind can remove their listeners.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HousewiferyActivity_ViewBinding implements Unbinder {
  private HousewiferyActivity target;

  private View clearPhoneView;

  private View toStoreView;

  private View reserveView;

  private View recordView;

  @UiThread
  public HousewiferyActivity_ViewBinding(HousewiferyActivity target) {
    // Searches the window's decor view, so the content view must already be set; onCreate calls
    // ButterKnife.bind(this) after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousewiferyActivity_ViewBinding(final HousewiferyActivity target, View source) {
    this.target = target;

    View view;
    target.et_housewifery_name = Utils.findRequiredViewAsType(source, R.id.et_housewifery_name, "field 'et_housewifery_name'", EditText.class);
    target.et_housewifery_phone = Utils.findRequiredViewAsType(source, R.id.et_housewifery_phone, "field 'et_housewifery_phone'", EditText.class);
    target.spinner_housewifery_address = Utils.findRequiredViewAsType(source, R.id.spinner_housewifery_address, "field 'spinner_housewifery_address'", Spinner.class);
    target.recyclerView_housewifery_activity = Utils.findRequiredViewAsType(source, R.id.recyclerView_housewifery_activity, "field 'recyclerView_housewifery_activity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_housewifery_cancel, "method 'clearPhone'");
    clearPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap on bt_housewifery calls reserve only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_housewifery_housewiferystore, "method 'toStore'");
    toStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_housewifery, "method 'reserve'");
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousewiferyActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the views and the activity; after
    // this the bound fields are null and must not be used.
    target.et_housewifery_name = null;
    target.et_housewifery_phone = null;
    target.spinner_housewifery_address = null;
    target.recyclerView_housewifery_activity = null;

    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    toStoreView.setOnClickListener(null);
    toStoreView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
