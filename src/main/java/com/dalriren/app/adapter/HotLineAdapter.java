/*
 * Shows each hotline as its title followed by a colon, and its content, in the layout passed to
 * the constructor.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.HotLine;

import java.util.List;

public class HotLineAdapter extends BaseQuickAdapter<HotLine, BaseViewHolder> {

    public HotLineAdapter(int id, List<HotLine> list) {
        super(id, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLine item) {
        // The colon is added in code, so a title Security shows as Security:.
        helper.setText(R.id.item_hot_line_name, item.getTitle() + ":");
        helper.setText(R.id.item_hot_line_value, item.getContent());
    }
}
