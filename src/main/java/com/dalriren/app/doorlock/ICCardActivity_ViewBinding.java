/*
 * Binds ICCardActivity's views. It finds the required RecyclerView and stores it in rv_card, and
 * it wires the action bar add view to onAddCard through a debouncing click listener. unbind clears
 * the field and the listener, and a second call throws IllegalStateException.
 */
package com.dalriren.app.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ICCardActivity_ViewBinding implements Unbinder {
  private ICCardActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View addCardView;

  @UiThread public ICCardActivity_ViewBinding(ICCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ICCardActivity_ViewBinding(final ICCardActivity target, View source) {
    this.target = target;

    target.rv_card =
        Utils.findRequiredViewAsType(source, R.id.recyclerView_lock_card, "field 'rv_card'",
            RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'onAddCard'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAddCard();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ICCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_card = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
