/*
 * Connects PwdActivity's annotated fields and click methods to its layout. The constructor looks
 * up each required view by id and assigns it to the activity's package-visible fields. It attaches
 * click listeners that call setStartAndEndTime or getLockPwd and resolves the highlight color.
 * unbind reverses this, clearing the fields and detaching the three listeners whose views it kept.
 */
package com.dalriren.app.doorlock;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.zyyoona7.wheel.WheelView;

public class PwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings were already released.
     */
    private PwdActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners set on them.
     */
    private View startTimeView;
    private View endTimeView;
    private View getPwdView;

    @UiThread
    public PwdActivity_ViewBinding(PwdActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdActivity_ViewBinding(final PwdActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the id is missing or
        // the view has the wrong type.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_pwdType, "field 'mRadioGroup'", RadioGroup.class);
        target.ll_cycleType = Utils.findRequiredViewAsType(source, R.id.ll_cycleType, "field 'll_cycleType'", LinearLayout.class);
        target.wv_pwd_type = Utils.findRequiredViewAsType(source, R.id.wheelView_pwd_type, "field 'wv_pwd_type'", WheelView.class);
        target.ll_startTime = Utils.findRequiredViewAsType(source, R.id.ll_startTime, "field 'll_startTime'", LinearLayout.class);
        target.ll_endTime = Utils.findRequiredViewAsType(source, R.id.ll_endTime, "field 'll_endTime'", LinearLayout.class);
        // The start and end texts share setStartAndEndTime, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.tv_pwd_startTime, "field 'tv_start_time' and method 'setStartAndEndTime'");
        target.tv_start_time = Utils.castView(view, R.id.tv_pwd_startTime, "field 'tv_start_time'", TextView.class);
        startTimeView = view;
        // The debouncing listener filters clicks that arrive in quick succession, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setStartAndEndTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_endTime, "field 'tv_end_time' and method 'setStartAndEndTime'");
        target.tv_end_time = Utils.castView(view, R.id.tv_pwd_endTime, "field 'tv_end_time'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setStartAndEndTime(p0);
            }
        });
        target.et_pwd_name = Utils.findRequiredViewAsType(source, R.id.et_pwd_name, "field 'et_pwd_name'", EditText.class);
        target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_keyboardPwd, "field 'tv_pwd'", TextView.class);
        target.tv_pwd_hint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'tv_pwd_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_pwd, "method 'getLockPwd'");
        getPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getLockPwd();
            }
        });

        Context context = source.getContext();
        // Resolved from the view's context, matching the @BindColor annotation on textColor.
        target.textColor = ContextCompat.getColor(context, R.color.color_smart_home);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.ll_cycleType = null;
        target.wv_pwd_type = null;
        target.ll_startTime = null;
        target.ll_endTime = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.et_pwd_name = null;
        target.tv_pwd = null;
        target.tv_pwd_hint = null;

        // Removing the listeners stops these views from holding references back to the activity.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        getPwdView.setOnClickListener(null);
        getPwdView = null;
    }
}
