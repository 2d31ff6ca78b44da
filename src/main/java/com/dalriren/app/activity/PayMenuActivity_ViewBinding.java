/*
 * Binds PayMenuActivity's grid. The constructor finds the required GridView under the root view,
 * which is the decor view by default, and stores it in the activity's gv_menu field; unbind clears
 * it. A second call to unbind throws IllegalStateException because target is already null.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PayMenuActivity_ViewBinding implements Unbinder {
    private PayMenuActivity target;

    @UiThread
    public PayMenuActivity_ViewBinding(PayMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMenuActivity_ViewBinding(PayMenuActivity target, View source) {
        this.target = target;

        target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_life_pay, "field 'gv_menu'", GridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_menu = null;
    }
}
