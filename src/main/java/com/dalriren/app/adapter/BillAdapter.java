/*
 * Fills a property-fee bill row: the checkbox mirrors the bill's selected flag, then price, owner,
 * bill month and a property company name. The company name comes from the member read once when
 * the adapter is created, not from the bill.
 */
package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PropertyFeeBills;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<PropertyFeeBills,BaseViewHolder> {
   /**
    * The reference is taken once, when the adapter is constructed, and used for every row's
    * company name.
    */
   private final  Member member = MyApplication.getApp().getMember();
   public BillAdapter(@LayoutRes int layoutId, List<PropertyFeeBills> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyFeeBills item) {
        //checkbox 选择
        CheckBox mCheckBox = holder.getView(R.id.checkbox_bill);
        // Both branches set the checkbox, so a recycled view never keeps the previous row's check
        // state.
        if (item.isSelected()){
            mCheckBox.setChecked(true);
        }else {
            mCheckBox.setChecked(false);
        }
        //金额
        holder.setText(R.id.tv_bill_price,"￥"+item.getPrice());
        //所有者
        holder.setText(R.id.tv_bill_owner,item.getMember_name());
        //缴费月份 即账单月份  格式：yyyy年MM月
        String time = item.getMonth().substring(0,4)+"年"+item.getMonth().substring(4,6)+"月";

        // The year comes from characters 0-3 and the month from 4-5, so 202403 gives 2024年03月; a
        // month value shorter than six characters makes substring throw.
        holder.setText(R.id.tv_bill_time,time);
        //物业公司
        holder.setText(R.id.tv_bill_com,member.getCustomer_name());
    }
}
