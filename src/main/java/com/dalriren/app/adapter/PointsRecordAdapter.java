/*
 * Binds each points record to one list row showing its description, time and a signed amount. The
 * sign comes from the record's type code and is placed before the amount as text.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.PointsRecord;

import java.util.List;

/**
 * 积分明细：描述、时间、金额（收入 +，支出 -）
 */
public class PointsRecordAdapter extends BaseQuickAdapter<PointsRecord, BaseViewHolder> {

    /**
     * The caller supplies the row layout, and it must contain the three text view ids that convert
     * fills.
     */
    public PointsRecordAdapter(int layoutResId, List<PointsRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsRecord item) {
        helper.setText(R.id.tv_points_record_describe, item.getIntegral_describe());
        helper.setText(R.id.tv_points_record_time, item.getCreate_time());
        // 明细类型 1 收入 2 支出
        String sign = "1".equals(item.getType()) ? "+" : "2".equals(item.getType()) ? "-" : "";
        // The amount is joined as text, so type "1" with integral "20" shows "+20" and type "2"
        // shows "-20". A null or any other type adds no sign and shows just "20".
        helper.setText(R.id.tv_points_record_integral, sign + item.getIntegral());
    }
}
