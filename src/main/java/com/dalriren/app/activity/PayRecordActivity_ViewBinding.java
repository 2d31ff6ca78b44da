/*
 * Binds PayRecordActivity's spinner and RecyclerView and connects the spinner's item selection to
 * chooseHouse. The spinner is looked up once as a plain view and cast to Spinner for the field. It
 * is also kept in its own field so unbind can remove the selection listener after the target is
 * cleared. Because Spinner reports a selection once its adapter is set, the records for the first
 * house load without a tap.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PayRecordActivity_ViewBinding implements Unbinder {
    private PayRecordActivity target;
    private View view2131297171;

    @UiThread
    public PayRecordActivity_ViewBinding(PayRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.spinner_notes, "field 'mSpinner' and method 'chooseHouse'");
        target.mSpinner = Utils.castView(view, R.id.spinner_notes, "field 'mSpinner'", Spinner.class);
        view2131297171 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                target.chooseHouse(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pay_record, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinner = null;
        target.mRecyclerView = null;

        ((AdapterView<?>) view2131297171).setOnItemSelectedListener(null);
        view2131297171 = null;
    }
}
