package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry): told when the user pulls
 * the content down far enough to refresh it.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
