package com.dalriren.app.zgdoor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新的头部：刷新时显示“正在刷新...”
 */
public class ZGHLHeader extends LinearLayout implements RefreshHeader {

    public ZGHLHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
