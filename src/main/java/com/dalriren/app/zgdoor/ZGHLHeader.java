/*
 * Serves as the pull-to-refresh header: a centred text view with fixed refreshing text that hands
 * itself to the refresh layout as its view.
 */
package com.dalriren.app.zgdoor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新的头部：刷新时显示“正在刷新...”
 */
public class ZGHLHeader extends TextView implements RefreshHeader {

    public ZGHLHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
