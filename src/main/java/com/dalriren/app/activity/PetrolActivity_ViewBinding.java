/*
 * Binds PetrolActivity's three text inputs, card spinner and description label, and connects the
 * submit button to submit. It uses ButterKnife's DebouncingOnClickListener, which drops further
 * clicks until the main thread runs its re-enable post; this adds to the activity's own
 * isSubmitting guard. The spinner gets no listener here, because the activity attaches its own
 * once the card types load. The button is kept in a field so unbind can detach its listener after
 * clearing the activity's fields.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PetrolActivity_ViewBinding implements Unbinder {
    private PetrolActivity target;
    private View view2131296386;

    @UiThread
    public PetrolActivity_ViewBinding(PetrolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PetrolActivity_ViewBinding(final PetrolActivity target, View source) {
        this.target = target;

        target.ed_name = Utils.findRequiredViewAsType(source, R.id.petrol_ed_name, "field 'ed_name'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.petrol_ed_phone, "field 'ed_phone'", EditText.class);
        target.ed_address = Utils.findRequiredViewAsType(source, R.id.petrol_ed_address, "field 'ed_address'", EditText.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_petrol, "field 'mSpinner'", Spinner.class);
        target.tv_title =Utils.findRequiredViewAsType(source, R.id.petrol_tv_title, "field 'tv_title'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit_petrol, "method 'submit'");
        // Kept only so unbind can detach the click listener.
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PetrolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_name = null;
        target.ed_phone = null;
        target.ed_address = null;
        target.mSpinner = null;
        target.tv_title = null;

        // Detaching the listener stops a late click from calling submit on the unbound activity.
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
