/*
 * Lists housewifery activities as an estate name with a colon and a compact start-end date range.
 */
package com.dalriren.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.HousewiferyActivitys;

import java.util.List;

public class HousewiferyActivityAdapter extends BaseQuickAdapter<HousewiferyActivitys, BaseViewHolder> {
    public HousewiferyActivityAdapter(@Nullable List<HousewiferyActivitys> data) {
        super(R.layout.recycler_item_housewiferyactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousewiferyActivitys item) {
        helper.setText(R.id.tv_housewifery_estate, item.getEstate_name() + ":");
        // Each time drops its first two characters and turns dashes into dots, so a yyyy-MM-dd
        // value becomes yy.MM.dd and the row reads start-end.
        helper.setText(R.id.tv_housewifery_time, item.getStart_time().substring(2).replace("-", ".") + "-" + item.getEnd_time().substring(2).replace("-", "."));
    }
}
