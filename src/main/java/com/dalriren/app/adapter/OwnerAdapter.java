/*
 * Binds each house into a row with its display name and registers its remove button for child
 * clicks.
 */
package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.util.MyUtil;

import java.util.Collections;
import java.util.List;

/**
 * 我的房屋：每行一套房屋和一个"移除"按钮
 */
public class OwnerAdapter extends BaseQuickAdapter<Houses, BaseViewHolder> {

    public OwnerAdapter(@LayoutRes int layoutID, List<Houses> list) {
        super(layoutID, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Houses house) {
        // getHouseName works on a list, so the one house is wrapped in a singleton list and the
        // first name is taken.
        holder.setText(R.id.owner_house_name, MyUtil.getHouseName(Collections.singletonList(house)).get(0));
        // 移除按钮的点击交给 OnItemChildClickListener
        holder.addOnClickListener(R.id.owner_house_delete);
    }
}
