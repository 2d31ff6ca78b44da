/*
 * ButterKnife binder for PayInfoActivity. The constructor looks up each required TextView by id
 * under the root view and assigns it straight to the activity's same-package fields, and unbind
 * sets them back to null. The one-argument constructor uses the window's decor view as the root,
 * so it must run after the activity's content view is set. findRequiredViewAsType throws an
 * exception naming the quoted field if a view is missing or has another type.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private PayInfoActivity target;

    @UiThread
    public PayInfoActivity_ViewBinding(PayInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayInfoActivity_ViewBinding(PayInfoActivity target, View source) {
        this.target = target;

        // Each of the thirteen @BindView fields in the activity has one lookup here and one
        // null-out in unbind, so a view added to the activity needs a line in both places.
        target.tv_names = Utils.findRequiredViewAsType(source, R.id.tv_info_names, "field 'tv_names'", TextView.class);
        target.tv_names2 = Utils.findRequiredViewAsType(source, R.id.tv_info_names2, "field 'tv_names2'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tv_address'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_info_area, "field 'tv_area'", TextView.class);
        target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_info_unit_price, "field 'tv_unit_price'", TextView.class);
        target.tv_area_price = Utils.findRequiredViewAsType(source, R.id.tv_info_area_price, "field 'tv_area_price'", TextView.class);
        target.tv_public_price = Utils.findRequiredViewAsType(source, R.id.tv_info_public_price, "field 'tv_public_price'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_info_price, "field 'tv_price'", TextView.class);
        target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_info_price1, "field 'tv_price1'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_info_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_pay_code = Utils.findRequiredViewAsType(source, R.id.tv_info_pay_code, "field 'tv_pay_code'", TextView.class);
        target.tv_customer_code = Utils.findRequiredViewAsType(source, R.id.tv_info_customer_code, "field 'tv_customer_code'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayInfoActivity target = this.target;
        // unbind can run once per binder; a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_names = null;
        target.tv_names2 = null;
        target.tv_name = null;
        target.tv_address = null;
        target.tv_area = null;
        target.tv_unit_price = null;
        target.tv_area_price = null;
        target.tv_public_price = null;
        target.tv_price = null;
        target.tv_price1 = null;
        target.tv_pay_type = null;
        target.tv_pay_code = null;
        target.tv_customer_code = null;
    }
}
