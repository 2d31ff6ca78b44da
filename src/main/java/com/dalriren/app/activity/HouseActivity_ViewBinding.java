/*
 * Connects HouseActivity's view fields and handler methods to views in its layout through
 * ButterKnife, and undoes this in unbind. Each spinner passes the selected position to the
 * matching choose method, and the submit and records buttons call ownerAuth and recorde. unbind
 * nulls the target first, so a second call throws.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HouseActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind and cleared there.
   */
  private HouseActivity target;

  /**
   * The views are kept so unbind can detach their listeners.
   */
  private View estateView;
  private View buildingsView;
  private View elementsView;
  private View houseView;
  private View ownerAuthView;
  private View recordeView;

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseActivity_ViewBinding(final HouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.spinner_1, "field 'spinner1' and method 'chooseEstate'");
    target.spinner1 = Utils.castView(view, R.id.spinner_1, "field 'spinner1'", Spinner.class);
    estateView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded. The choose methods read their lists by it, and 0 is
        // the placeholder.
        target.chooseEstate(p2);
      }

      // Nothing runs when the selection disappears, so the lower levels are not cleared here.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_2, "field 'spinner2' and method 'chooseBuildings'");
    target.spinner2 = Utils.castView(view, R.id.spinner_2, "field 'spinner2'", Spinner.class);
    buildingsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.chooseBuildings(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_3, "field 'spinner3' and method 'chooseElements'");
    target.spinner3 = Utils.castView(view, R.id.spinner_3, "field 'spinner3'", Spinner.class);
    elementsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.chooseElements(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_4, "field 'spinner4' and method 'chooseHouse'");
    target.spinner4 = Utils.castView(view, R.id.spinner_4, "field 'spinner4'", Spinner.class);
    houseView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.chooseHouse(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Both text fields are required and must be EditText.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_name'", EditText.class);
    target.ed_id_card = Utils.findRequiredViewAsType(source, R.id.ed_user_id_card, "field 'ed_id_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.owner_5, "method 'ownerAuth'");
    ownerAuthView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not call
    // ownerAuth twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ownerAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'recorde'");
    recordeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recorde();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cached and the field cleared before the work, so a repeat call hits the
    // IllegalStateException.
    HouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so code running after unbind must not use them.
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.ed_name = null;
    target.ed_id_card = null;

    ((AdapterView<?>) estateView).setOnItemSelectedListener(null);
    // Each listener is removed before the stored view reference is dropped.
    estateView = null;
    ((AdapterView<?>) buildingsView).setOnItemSelectedListener(null);
    buildingsView = null;
    ((AdapterView<?>) elementsView).setOnItemSelectedListener(null);
    elementsView = null;
    ((AdapterView<?>) houseView).setOnItemSelectedListener(null);
    houseView = null;
    // Click listeners are removed the same way as the spinner listeners.
    ownerAuthView.setOnClickListener(null);
    ownerAuthView = null;
    recordeView.setOnClickListener(null);
    recordeView = null;
  }
}
