/*
 * Connects HouseManageActivity to its layout: it fills the five annotated view fields from a
 * source view and routes the spinner selection and three clickable views to selectHouse,
 * createPopupWindow, showFamily and showGuest. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HouseManageActivity_ViewBinding implements Unbinder {
  private HouseManageActivity target;

  /**
   * These four fields keep the views that received listeners, so that unbind can detach the
   * listeners later.
   */
  private View view2131297168;

  private View view2131296446;

  private View view2131296851;

  private View view2131296852;

  @UiThread
  public HouseManageActivity_ViewBinding(HouseManageActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseManageActivity_ViewBinding(final HouseManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view has a different type.
    target.tv_family_count = Utils.findRequiredViewAsType(source, R.id.count_family, "field 'tv_family_count'", TextView.class);
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.recyclerView_family, "field 'rv_family'", RecyclerView.class);
    target.tv_guest_count = Utils.findRequiredViewAsType(source, R.id.count_guest, "field 'tv_guest_count'", TextView.class);
    target.rv_guest = Utils.findRequiredViewAsType(source, R.id.recyclerView_guest, "field 'rv_guest'", RecyclerView.class);
    // The spinner view is looked up once and used both for the field and for the selection
    // listener.
    view = Utils.findRequiredView(source, R.id.spinner_house_name, "field 'houseSpinner' and method 'selectHouse'");
    target.houseSpinner = Utils.castView(view, R.id.spinner_house_name, "field 'houseSpinner'", Spinner.class);
    view2131297168 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on; clearing the selection does nothing.
        target.selectHouse(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'createPopupWindow'");
    view2131296446 = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps triggers the
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPopupWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'showFamily'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guest, "method 'showGuest'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseManageActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_family_count = null;
    target.rv_family = null;
    target.tv_guest_count = null;
    target.rv_guest = null;
    target.houseSpinner = null;

    ((AdapterView<?>) view2131297168).setOnItemSelectedListener(null);
    view2131297168 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
