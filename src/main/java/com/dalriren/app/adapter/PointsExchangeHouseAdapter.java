/*
 * Lists estates for points exchange and keeps a single chosen row. A tap stores the position and
 * redraws every row, and each row compares its own index with the stored one to pick its label and
 * background.
 */
package com.dalriren.app.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Houses;

import java.util.List;

/**
 * 积分兑换的小区列表：点击一行选中该小区（单选），未选时 getMposition() 为 -1
 */
public class PointsExchangeHouseAdapter extends BaseQuickAdapter<Houses, BaseViewHolder> {
    /**
     * Stays at -1 until a row is tapped, which lets callers detect that nothing is chosen yet.
     */
    private int mPosition = -1;

    public PointsExchangeHouseAdapter(List<Houses> data) {
        super(R.layout.recycler_item_points_exchange_house, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds all rows so the old choice is cleared. For example,
                // tapping row 2 after row 0 sets mPosition to 2, and row 0 redraws white with an
                // empty label.
                mPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Houses item) {
        // indexOf compares with equals and returns the first match, so equal items all take the
        // first one's index.
        boolean chosen = getData().indexOf(item) == mPosition;
        helper.setText(R.id.tv_points_exchange_estate, item.getEstate_name());
        helper.setText(R.id.tv_points_exchange_chosen, chosen ? "已选" : "");
        // The chosen row gets a light orange background and every other row is reset to white.
        helper.itemView.setBackgroundColor(chosen ? Color.parseColor("#FFE0B2") : Color.WHITE);
    }

    public int getMposition() {
        return mPosition;
    }
}
