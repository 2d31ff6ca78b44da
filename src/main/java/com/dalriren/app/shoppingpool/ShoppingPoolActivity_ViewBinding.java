/*
 * Binds the shopping pool screen's views into the fields of a ShoppingPoolActivity and wires click
 * listeners on eight more views to its specChoose and onClick methods. The constructor does all
 * lookups at once and keeps each clickable view in its own field. unbind later reads those fields
 * to detach the listeners and null everything out, so it must run after construction and only
 * once.
 */
package com.dalriren.app.shoppingpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.youth.banner.Banner;

public class ShoppingPoolActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there as the already-unbound marker.
     */
    private ShoppingPoolActivity target;

    /**
     * Each clickable view is held here only so unbind can remove its listener; the field names are
     * used as they stand.
     */
    private View view2131296735;
    private View view2131296751;
    private View view2131296800;
    private View view2131296816;
    private View view2131296814;
    private View view2131296821;
    private View view2131296921;
    private View view2131296823;

    @UiThread
    public ShoppingPoolActivity_ViewBinding(ShoppingPoolActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingPoolActivity_ViewBinding(final ShoppingPoolActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in the message, so a layout change breaks binding at once rather than
        // leaving a null field.
        target.mTvNeedAmount = Utils.findRequiredViewAsType(source, R.id.tv_need_amount, "field 'mTvNeedAmount'", TextView.class);
        target.mTvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'mTvBuyAmount'", TextView.class);
        target.mTvGoodsBrand = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand, "field 'mTvGoodsBrand'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvGoodsSelprice = Utils.findRequiredViewAsType(source, R.id.tv_goods_selprice, "field 'mTvGoodsSelprice'", TextView.class);
        target.mBannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'mBannerGoods'", Banner.class);
        target.mRecyclerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_goods_detail, "field 'mRecyclerGoodsDetail'", RecyclerView.class);
        target.mShoppingPoolLeftTime = Utils.findRequiredViewAsType(source, R.id.shopping_pool_left_time, "field 'mShoppingPoolLeftTime'", TextView.class);
        target.mShoppingPoolLeftTimeStatus = Utils.findRequiredViewAsType(source, R.id.shopping_pool_left_time_status, "field 'mShoppingPoolLeftTimeStatus'", TextView.class);
        // This view and the order view both open the spec chooser; specChoose takes no argument,
        // so the two taps cannot be told apart.
        view = Utils.findRequiredView(source, R.id.layout_spec_choose, "method 'specChoose'");
        view2131296821 = view;
        // DebouncingOnClickListener drops a repeat click that comes before the first one has been
        // handled, so rapid taps do not call specChoose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.specChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.order, "method 'specChoose'");
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.specChoose();
            }
        });
        // The remaining six views share target.onClick and pass the clicked view, so the activity
        // must branch on its id; a new view routed here needs a matching case there.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_rule, "method 'onClick'");
        view2131296816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store, "method 'onClick'");
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_our_phone, "method 'onClick'");
        view2131296814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collection, "method 'onClick'");
        view2131296800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingPoolActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The marker is cleared before the fields, so a second call fails at the check above even
        // if this one stops partway.
        this.target = null;

        target.mTvNeedAmount = null;
        target.mTvBuyAmount = null;
        target.mTvGoodsBrand = null;
        target.mTvGoodsName = null;
        target.mTvPrice = null;
        target.mTvGoodsSelprice = null;
        target.mBannerGoods = null;
        target.mRecyclerGoodsDetail = null;
        target.mShoppingPoolLeftTime = null;
        target.mShoppingPoolLeftTimeStatus = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity.
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296800.setOnClickListener(null);
        view2131296800 = null;
    }
}
