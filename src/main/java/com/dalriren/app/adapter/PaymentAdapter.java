/*
 * Binds each fee bill into a row showing the billing month, the fee type, the price with a yuan
 * sign and the status text.
 */
package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.PropertyFeeBills;

import java.util.List;

/**
 * 缴费记录：账单月份（yyyy年MM月）、费用类型、金额、状态
 */
public class PaymentAdapter extends BaseQuickAdapter<PropertyFeeBills, BaseViewHolder> {
    public PaymentAdapter(@LayoutRes int layoutId, List<PropertyFeeBills> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyFeeBills item) {
        // The month must have at least six characters in yyyyMM form, or substring throws. For
        // example, "202403" becomes "2024年03月".
        holder.setText(R.id.tv_pay_record_month, item.getMonth().substring(0, 4) + "年" + item.getMonth().substring(4, 6) + "月");
        holder.setText(R.id.tv_pay_record_type, item.getCreate_type_show());
        // Price is shown as returned by getPrice, with no rounding or formatting here.
        holder.setText(R.id.tv_pay_record_price, "￥" + item.getPrice());
        holder.setText(R.id.tv_pay_record_status, item.getStatus_show());
    }
}
