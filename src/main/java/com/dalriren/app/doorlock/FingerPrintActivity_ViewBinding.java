/*
 * Looks up the fingerprint RecyclerView from the activity's view tree and sends clicks on the
 * action-bar add button to onAddFingerPrint through a debouncing listener; unbind undoes both.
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

public class FingerPrintActivity_ViewBinding implements Unbinder {
    private FingerPrintActivity target;

    private View customActionbarAddView;

    @UiThread
    public FingerPrintActivity_ViewBinding(FingerPrintActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerPrintActivity_ViewBinding(final FingerPrintActivity target, View source) {
        this.target = target;

        View view;
        target.rv_fingerprint = Utils.findRequiredViewAsType(source, R.id.recyclerView_lock_fingerprint, "field 'rv_fingerprint'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_actionbar_add, "method 'onAddFingerPrint'");
        customActionbarAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFingerPrint();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerPrintActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_fingerprint = null;

        // Drops the click listener so the button no longer refers to the activity.
        customActionbarAddView.setOnClickListener(null);
        customActionbarAddView = null;
    }
}
