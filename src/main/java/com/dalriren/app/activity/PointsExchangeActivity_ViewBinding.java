/*
 * Looks up each annotated view of PointsExchangeActivity by ID and assigns it to the matching
 * field, and routes taps on the exchange button to exchange(). unbind clears those fields and the
 * listener, and may run only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PointsExchangeActivity_ViewBinding implements Unbinder {
  private PointsExchangeActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view2131296958;

  @UiThread
  public PointsExchangeActivity_ViewBinding(PointsExchangeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsExchangeActivity_ViewBinding(final PointsExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is missing or of the wrong
    // type.
    target.rv_points_exchange = Utils.findRequiredViewAsType(source, R.id.recyclerView_points_exchange, "field 'rv_points_exchange'", RecyclerView.class);
    target.exchange_userPoints = Utils.findRequiredViewAsType(source, R.id.exchange_userPoints, "field 'exchange_userPoints'", TextView.class);
    target.exchange_points = Utils.findRequiredViewAsType(source, R.id.exchange_points, "field 'exchange_points'", TextView.class);
    target.exchange_day = Utils.findRequiredViewAsType(source, R.id.exchange_day, "field 'exchange_day'", EditText.class);
    target.tv_points_exchange_time_type = Utils.findRequiredViewAsType(source, R.id.tv_points_exchange_time_type, "field 'tv_points_exchange_time_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.points_exchange_button, "method 'exchange'");
    view2131296958 = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled, so
    // exchange is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExchangeActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_points_exchange = null;
    target.exchange_userPoints = null;
    target.exchange_points = null;
    target.exchange_day = null;
    target.tv_points_exchange_time_type = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
