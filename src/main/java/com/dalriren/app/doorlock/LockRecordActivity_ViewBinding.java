/*
 * Connects LockRecordActivity to its layout. The constructor looks up rv_lock_record and wires the
 * action-bar button to readRecord through a debouncing click listener, and unbind releases both.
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

public class LockRecordActivity_ViewBinding implements Unbinder {
    private LockRecordActivity target;
    private View readRecordView;

    @UiThread
    public LockRecordActivity_ViewBinding(LockRecordActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockRecordActivity_ViewBinding(final LockRecordActivity target, View source) {
        this.target = target;

        target.rv_lock_record = Utils.findRequiredViewAsType(source, R.id.recyclerView_lock_record, "field 'rv_lock_record'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'readRecord'");
        readRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockRecordActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_lock_record = null;

        // Removing the listener stops the view from reaching the released activity through it.
        readRecordView.setOnClickListener(null);
        readRecordView = null;
    }
}
