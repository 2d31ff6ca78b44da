/*
 * A BaseAdapter for grid menus that inflates item_menu once per recycled cell and fills it with
 * each MineMenu's icon and name.
 */
package com.dalriren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriren.app.R;
import com.dalriren.app.entity.MineMenu;

import java.util.List;

/**
 * 宫格菜单（缴费、设备菜单）：图标 + 名称
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<MineMenu> list;

    public MenuAdapter(Context context, List<MineMenu> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is none to reuse. A recycled view is refilled below,
        // so every field must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        // MineMenu.getId() is passed to setImageResource, so it must hold a drawable resource id,
        // not a record id.
        MineMenu menu = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_item_menu)).setImageResource(menu.getId());
        ((TextView) convertView.findViewById(R.id.tv_item_menu)).setText(menu.getName());
        return convertView;
    }
}
