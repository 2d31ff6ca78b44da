/*
 * Binds each MineMenu into a list row with its icon and name.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.MineMenu;

import java.util.List;

/**
 * 我的：菜单列表（图标 + 名称）
 */
public class MineAdapter extends BaseQuickAdapter<MineMenu, BaseViewHolder> {

    public MineAdapter(int layoutResId, List<MineMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenu item) {
        // getId() is used as a drawable resource id for the icon.
        helper.setImageResource(R.id.item_mine_icon, item.getId());
        helper.setText(R.id.item_mine_name, item.getName());
    }
}
