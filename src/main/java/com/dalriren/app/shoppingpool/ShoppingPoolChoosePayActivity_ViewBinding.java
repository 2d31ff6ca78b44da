/*
 * Binds three views of ShoppingPoolChoosePayActivity and routes clicks on three others to its
 * choosePay and onPay. Clickable views are kept in fields so unbind can detach their listeners and
 * drop all references, and it throws if called twice.
 */
package com.dalriren.app.shoppingpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class ShoppingPoolChoosePayActivity_ViewBinding implements Unbinder {
    private ShoppingPoolChoosePayActivity target;

    /**
     * Held only for unbind; the names are used as they stand.
     */
    private View view2131297470;
    private View view2131297483;
    private View view2131296417;

    @UiThread
    public ShoppingPoolChoosePayActivity_ViewBinding(ShoppingPoolChoosePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingPoolChoosePayActivity_ViewBinding(final ShoppingPoolChoosePayActivity target, View source) {
        this.target = target;

        View view;
        target.weixin_image = Utils.findRequiredViewAsType(source, R.id.weixin_select_image, "field 'weixin_image'", ImageView.class);
        target.yibao_image = Utils.findRequiredViewAsType(source, R.id.yibao_select_image, "field 'yibao_image'", ImageView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // Both method rows share choosePay and pass the clicked view, which choosePay tells apart
        // by id.
        view = Utils.findRequiredView(source, R.id.weixin_choose_face_pay, "method 'choosePay'");
        view2131297470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yibao_choose_face_pay, "method 'choosePay'");
        view2131297483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePay(p0);
            }
        });
        // The debounced listener keeps a double tap on the pay button from calling onPay, and so
        // the presenter, twice in a row.
        view = Utils.findRequiredView(source, R.id.choose_face_pay, "method 'onPay'");
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingPoolChoosePayActivity target = this.target;
        // Throws on a repeated unbind, after which the view fields below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weixin_image = null;
        target.yibao_image = null;
        target.mTvTotalMoney = null;

        // Detaching listeners matters because each anonymous listener holds the activity through
        // target.
        view2131297470.setOnClickListener(null);
        view2131297470 = null;
        view2131297483.setOnClickListener(null);
        view2131297483 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
    }
}
