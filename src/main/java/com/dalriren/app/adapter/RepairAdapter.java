/*
 * Binds repair records to rows with a fixed layout, turning the processing status code into a
 * Chinese status label shown with the title and creation time.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Repairs;

import java.util.List;

/**
 * 报修记录：标题、时间、处理状态
 */
public class RepairAdapter extends BaseQuickAdapter<Repairs, BaseViewHolder> {

    /**
     * The layout is fixed here, so callers pass only the data list.
     */
    public RepairAdapter(List<Repairs> list) {
        super(R.layout.recycler_item_repair, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Repairs item) {
        helper.setText(R.id.item_repair_title, item.getTitle());
        helper.setText(R.id.item_repair_time, item.getCreate_time());
        // same meaning as RepairInfoActivity: 01 processed by the property, 02 confirmed by the owner
        String status;
        // "01" and "02" are matched exactly. A null, an empty string or any other code falls
        // through to the last label, so a new record with no status reads as waiting for the
        // property.
        if ("01".equals(item.getProcessing_status())) {
            status = "待确认";
        } else if ("02".equals(item.getProcessing_status())) {
            status = "已确认处理";
        } else {
            status = "待物业处理";
        }
        helper.setText(R.id.item_repair_status, status);
    }
}
