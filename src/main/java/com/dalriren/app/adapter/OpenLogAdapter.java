/*
 * Binds each door log into a row showing the device name, the event time and an open-type label.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.DoorLog;

import java.util.List;

/**
 * 开门记录：设备、时间、开门方式（事件类型 "2" 为异常）
 */
public class OpenLogAdapter extends BaseQuickAdapter<DoorLog, BaseViewHolder> {

    public OpenLogAdapter(List<DoorLog> data) {
        super(R.layout.recycler_item_open_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLog item) {
        helper.setText(R.id.item_tv_log_name, item.getDev_name());
        helper.setText(R.id.item_tv_log_time, item.getEvent_time());
        // Only an event type of exactly "2" shows as abnormal; any other value, null included,
        // shows as normal.
        helper.setText(R.id.item_tv_log_type, "2".equals(item.getEvent_type()) ? "异常" : "正常");
    }
}
