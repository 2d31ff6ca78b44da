/*
 * Connects ChooseFacePayActivity's views to its fields and click handler, and undoes that on
 * request. The constructor looks up the amount text, the two selection images and the
 * remaining-time text by id. It then attaches a debounced listener to three clickable views, and
 * all three forward to target.chooseWay with the clicked view, so chooseWay must tell them apart
 * by that view. unbind reverses both steps and may run only once per binding.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ChooseFacePayActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null here marks the binding as cleared.
     */
    private ChooseFacePayActivity target;

    /**
     * The three click views are kept so unbind can detach their listeners later.
     */
    private View chooseFacePayView;
    private View weixinChooseFacePayView;
    private View yibaoChooseFacePayView;

    @UiThread
    public ChooseFacePayActivity_ViewBinding(ChooseFacePayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFacePayActivity_ViewBinding(final ChooseFacePayActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted name only labels that error message.
        target.pay_amount = Utils.findRequiredViewAsType(source,
                R.id.choose_face_pay_amount, "field 'pay_amount'",
                TextView.class);
        target.weixin_image = Utils.findRequiredViewAsType(source,
                R.id.weixin_select_image, "field 'weixin_image'",
                ImageView.class);
        target.yibao_image = Utils.findRequiredViewAsType(source,
                R.id.yibao_select_image, "field 'yibao_image'",
                ImageView.class);
        target.left_Time = Utils.findRequiredViewAsType(source, R.id.choose_face_pay_leftTime, "field 'left_Time'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.choose_face_pay, "method 'chooseWay'");
        chooseFacePayView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one's
        // reset has run, so a fast double tap calls chooseWay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseWay(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_choose_face_pay, "method 'chooseWay'");
        weixinChooseFacePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseWay(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yibao_choose_face_pay, "method 'chooseWay'");
        yibaoChooseFacePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseWay(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target and then clears it, so a second unbind throws instead of touching fields
        // that are already null.
        ChooseFacePayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pay_amount = null;
        target.weixin_image = null;
        target.yibao_image = null;
        target.left_Time=null;
        // Listeners are removed before the references are dropped, so these views stop holding the
        // activity through the anonymous listeners.
        chooseFacePayView.setOnClickListener(null);
        chooseFacePayView = null;
        weixinChooseFacePayView.setOnClickListener(null);
        weixinChooseFacePayView = null;
        yibaoChooseFacePayView.setOnClickListener(null);
        yibaoChooseFacePayView = null;
    }
}
