/*
 * Fills a housewifery order row with the contact details, the creation time, the booked time and a
 * status label chosen from the order's two-digit status code.
 */
package com.dalriren.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.HousewiferyOrder;

import java.util.List;

public class HousewiferyRecordAdapter extends BaseQuickAdapter<HousewiferyOrder, BaseViewHolder> {
    public HousewiferyRecordAdapter(@Nullable List<HousewiferyOrder> data) {
        super(R.layout.recycler_item_housewifery_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HousewiferyOrder item) {
        helper.setText(R.id.tv_item_housewifery_record_name, item.getName());
        helper.setText(R.id.tv_item_housewifery_record_address, item.getAddress());
        helper.setText(R.id.tv_item_housewifery_record_phone, item.getPhone());
        // The last two characters of create_time are cut off, so the value needs at least two
        // characters.
        helper.setText(R.id.tv_item_housewifery_record_create_time
                , item.getCreate_time().substring(0, item.getCreate_time().length() - 2));
        // forespeak_time must not be null. An empty value clears the time view.
        if (!item.getForespeak_time().equals("")) {
            helper.setText(R.id.tv_item_housewifery_record_time, item.getForespeak_time());

        } else {
            helper.setText(R.id.tv_item_housewifery_record_time, "");
        }
        // Going by the labels: 01 placed, 02 accepted, 03 dispatched, 04 completed. Any other code
        // sets no label in this bind.
        switch (item.getStatus()) {
            case "01":
                helper.setText(R.id.tv_item_housewifery_record_status, "已下单");
                break;
            case "02":

                helper.setText(R.id.tv_item_housewifery_record_status, "已接单");
                break;
            case "03":
                helper.setText(R.id.tv_item_housewifery_record_status, "已派遣");
                break;
            case "04":
                helper.setText(R.id.tv_item_housewifery_record_status, "已完成");
                break;


        }


    }
}
