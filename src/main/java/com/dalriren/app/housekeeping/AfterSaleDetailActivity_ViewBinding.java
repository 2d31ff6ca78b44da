/*
 * Connects AfterSaleDetailActivity's fields to its views. The one-argument constructor uses the
 * window's decor view as the root and passes it to the two-argument constructor, which finds each
 * of the 16 views by id and assigns it to its field. unbind later clears every one of these
 * fields, and it can run only once. Because the lookup runs through the decor view, the activity's
 * content must already be set before binding.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
    private AfterSaleDetailActivity target;

    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
        // The decor view only contains the layout after setContentView, so binding must come after
        // that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the string
        // names the field in that error.
        target.mTvOurPhone = Utils.findRequiredViewAsType(source, R.id.tv_our_phone, "field 'mTvOurPhone'", TextView.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
        target.mTvTransactionId = Utils.findRequiredViewAsType(source, R.id.tv_transaction_id, "field 'mTvTransactionId'", TextView.class);
        target.mTvRefundId = Utils.findRequiredViewAsType(source, R.id.tv_refund_id, "field 'mTvRefundId'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mTvCause1 = Utils.findRequiredViewAsType(source, R.id.tv_cause1, "field 'mTvCause1'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMerchantOpinion = Utils.findRequiredViewAsType(source, R.id.tv_merchant_opinion, "field 'mTvMerchantOpinion'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
        target.mTvSpecsName = Utils.findRequiredViewAsType(source, R.id.tv_specs_name, "field 'mTvSpecsName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // The only view that is not a TextView; it receives the product picture.
        target.mIvDetailsPic = Utils.findRequiredViewAsType(source, R.id.iv_details_pic, "field 'mIvDetailsPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleDetailActivity target = this.target;
        // target is cleared before the fields, so a second call always throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity stop holding its views once they are unbound.
        target.mTvOurPhone = null;
        target.mTvOrderCode = null;
        target.mTvTransactionId = null;
        target.mTvRefundId = null;
        target.mTvMoney = null;
        target.mTvMoney1 = null;
        target.mTvTime2 = null;
        target.mTvCause1 = null;
        target.mTvStatus = null;
        target.mTvTime = null;
        target.mTvMerchantOpinion = null;
        target.mTvRemark = null;
        target.mTvDetailName = null;
        target.mTvSpecsName = null;
        target.mTvNum = null;
        target.mIvDetailsPic = null;
    }
}
