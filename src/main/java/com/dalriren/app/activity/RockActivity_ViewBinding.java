/*
 * Connects RockActivity's aSwitch field to the switch_rock view and passes each checked-state
 * change to chooseStatus with the new state. The one-argument constructor uses the activity's
 * decor view as the search root. unbind clears the field, removes the listener and may be called
 * only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class RockActivity_ViewBinding implements Unbinder {
  private RockActivity target;

  private View viewSwitchRock;

  @UiThread
  public RockActivity_ViewBinding(RockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RockActivity_ViewBinding(final RockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_rock, "field 'aSwitch' and method 'chooseStatus'");
    target.aSwitch = Utils.castView(view, R.id.switch_rock, "field 'aSwitch'", Switch.class);
    viewSwitchRock = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.chooseStatus(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.aSwitch = null;

    ((CompoundButton) viewSwitchRock).setOnCheckedChangeListener(null);
    viewSwitchRock = null;
  }
}
