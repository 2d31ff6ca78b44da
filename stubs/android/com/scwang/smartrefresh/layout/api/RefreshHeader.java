package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry): a header the layout shows
 * above its content while it refreshes. Called members only.
 */
public interface RefreshHeader {
    /** The header's view (often the header itself). */
    View getView();
}
