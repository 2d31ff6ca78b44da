package com.chad.library.adapter.base;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the support-library 2.x line): the app only
 * builds and binds it, never turns dragging or swiping on, so it is a plain BaseQuickAdapter. Called members only.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
